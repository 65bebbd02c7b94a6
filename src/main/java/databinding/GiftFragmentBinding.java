/*
 * Binds the gift_fragment layout, used by GiftFragment, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import r2.c_2;
import r2.d_2;

/**
 * Holds the gift_fragment views found by bind; every field is final, so a binding stays tied to
 * the one inflated tree it was built from.
 */
public final class GiftFragmentBinding implements c_2 {
  /**
   * Private and reached only through getRoot, unlike the child views, which callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final TextView btnSend;

  /**
   * Public, so a caller can also build a binding from views it already holds, skipping the id
   * checks that bind performs.
   */
  public GiftFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGifts,
      @NonNull MagicIndicator indicator, @NonNull TextView tvCount, @NonNull RecyclerView rvCount,
      @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.rvGifts = rvGifts;
    this.indicator = indicator;
    this.tvCount = tvCount;
    this.rvCount = rvCount;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and it is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; attaching happens below, and parent must be non-null when attachToParent is true
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gift_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the view that was not found; if tvCount and btnSend are both absent, tvCount is reported
    // because it is checked first.
    missingId: {
      id = R.id.rvGifts;
      RecyclerView rvGifts = (RecyclerView) d_2.a(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) d_2.a(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) d_2.a(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rvCount;
      RecyclerView rvCount = (RecyclerView) d_2.a(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = (TextView) d_2.a(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new GiftFragmentBinding((ConstraintLayout) rootView, rvGifts, indicator, tvCount,
          rvCount, btnSend);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
