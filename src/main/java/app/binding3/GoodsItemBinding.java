/*
 * Binds the goods_item layout, used by GoodsSelectAdapter, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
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
 * Holds the ConstraintLayout root of goods_item and seven id-bearing views. Two of them, clItem
 * and clSend, are nested ConstraintLayouts, and tvTag is an ImageView.
 */
public final class GoodsItemBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView tvTag;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final TextView tvAwardDiamond;

  public GoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem,
      @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull ImageView tvTag,
      @NonNull TextView tvHint, @NonNull ConstraintLayout clSend,
      @NonNull TextView tvAwardDiamond) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvHint = tvHint;
    this.clSend = clSend;
    this.tvAwardDiamond = tvAwardDiamond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no parent-derived layout
   * params and is left detached.
   */
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root that
    // bind expects. addView then does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up. The first null result breaks out with id still set, so
    // the later views are not looked up at all.
    int id;
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = (ConstraintLayout) d_2.a(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) d_2.a(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) d_2.a(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      // tvTag must be an ImageView in the layout, or this cast throws ClassCastException.
      ImageView tvTag = (ImageView) d_2.a(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) d_2.a(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = (ConstraintLayout) d_2.a(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.tvAwardDiamond;
      TextView tvAwardDiamond = (TextView) d_2.a(rootView, id);
      if (tvAwardDiamond == null) {
        break missingId;
      }

      return new GoodsItemBinding((ConstraintLayout) rootView, clItem, tvNum, tvPrice, tvTag,
          tvHint, clSend, tvAwardDiamond);
    }
    // Converts the failing id to its resource name, so a layout missing only the last view gives a
    // message ending in id/tvAwardDiamond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
