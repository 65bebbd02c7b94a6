/*
 * Binds the dialog_gift_box_info layout, used by GiftBoxInfoDialog, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds a RecyclerView and three TextViews under a ConstraintLayout root. The fields are final and
 * are assigned only in the constructor.
 */
public final class GiftBoxInfoBinding implements c_2 {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * A TextView here, while other layouts in this package use an ImageView under the name btnClose.
   * Each binding casts to its own field type.
   */
  @NonNull
  public final TextView btnClose;

  /**
   * Only stores its arguments. bind finds each view and checks it for null.
   */
  public GiftBoxInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvIntro, @NonNull RecyclerView rvGift, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvIntro = tvIntro;
    this.rvGift = rvGift;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout params are unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_gift_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBoxInfoBinding bind(@NonNull View rootView) {
    // At a break, this holds the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // A missing view passes the cast as null and is caught below. A view of the wrong class
      // throws ClassCastException here.
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = (TextView) d_2.a(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.rvGift;
      RecyclerView rvGift = (RecyclerView) d_2.a(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = (TextView) d_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GiftBoxInfoBinding((ConstraintLayout) rootView, tvTitle, tvIntro, rvGift,
          btnClose);
    }
    // If tvIntro and btnClose are both absent, id still holds R.id.tvIntro, and the message ends
    // with a name of the form package:id/tvIntro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
