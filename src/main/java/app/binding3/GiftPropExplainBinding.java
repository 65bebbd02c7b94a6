/*
 * Binds the dialog_gift_bag_prop_explain layout, used by GiftBagPropExplainDialog, to one final
 * field per view with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the ConstraintLayout root of dialog_gift_bag_prop_explain and its five id-bearing views.
 * btnClose is typed TextView, so it is looked up and cast as one.
 */
public final class GiftPropExplainBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView btnClose;

  public GiftPropExplainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGold,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvInfo,
      @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.ivGold = ivGold;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvInfo = tvInfo;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPropExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPropExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so this call returns
    // the inflated ConstraintLayout, which addView attaches when asked.
    View root = inflater.inflate(R.layout.dialog_gift_bag_prop_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPropExplainBinding bind(@NonNull View rootView) {
    // Each lookup first records its id, so breaking out of missingId leaves the id of the first
    // absent view, in the order ivGold, tvName, tvNum, tvInfo, btnClose.
    int id;
    missingId: {
      id = R.id.ivGold;
      ImageView ivGold = (ImageView) d_2.a(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) d_2.a(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) d_2.a(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = (TextView) d_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // ConstraintLayout. A looked-up view of the wrong class fails the same way at its own cast.
      return new GiftPropExplainBinding((ConstraintLayout) rootView, ivGold, tvName, tvNum, tvInfo,
          btnClose);
    }
    // Reached only through a break, so id is always assigned here. For example, a missing btnClose
    // gives a message ending in id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
