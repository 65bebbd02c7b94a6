/*
 * Binds the gift_bag layout, used by GiftBagFragment, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Holds six views under a ConstraintLayout root: a RecyclerView, a MagicIndicator, a LinearLayout
 * and three TextViews. All fields are final and are set once by the constructor.
 */
public final class GiftBagBinding implements c_2 {
  /**
   * bind casts the root to ConstraintLayout before it reaches this field, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final MagicIndicator indicatorGiftPage;

  /**
   * A LinearLayout, not a single view. It is looked up and null-checked in bind like every other
   * field.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView btnSend;

  /**
   * Stores already-found views without checking them. bind supplies only non-null ones.
   */
  public GiftBagBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGift,
      @NonNull MagicIndicator indicatorGiftPage, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvDiamond, @NonNull TextView tvAmount, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.rvGift = rvGift;
    this.indicatorGiftPage = indicatorGiftPage;
    this.llEmpty = llEmpty;
    this.tvDiamond = tvDiamond;
    this.tvAmount = tvAmount;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root, which bind needs for
    // its cast. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBagBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the code after the block knows which id was not found.
    int id;
    missingId: {
      id = R.id.rvGift;
      // A missing view passes the cast as null and is caught by the test below. A view of the
      // wrong class throws ClassCastException instead.
      RecyclerView rvGift = (RecyclerView) d_2.a(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.indicatorGiftPage;
      MagicIndicator indicatorGiftPage = (MagicIndicator) d_2.a(rootView, id);
      if (indicatorGiftPage == null) {
        break missingId;
      }

      // The wrong class fails here too: a view under llEmpty that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) d_2.a(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = (TextView) d_2.a(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) d_2.a(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The sixth and last lookup. Reaching the constructor needs all six non-null.
      id = R.id.btnSend;
      TextView btnSend = (TextView) d_2.a(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new GiftBagBinding((ConstraintLayout) rootView, rvGift, indicatorGiftPage, llEmpty,
          tvDiamond, tvAmount, btnSend);
    }
    // If indicatorGiftPage and tvAmount are both absent, the block breaks at indicatorGiftPage,
    // which comes earlier in lookup order, and the message names id/indicatorGiftPage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
