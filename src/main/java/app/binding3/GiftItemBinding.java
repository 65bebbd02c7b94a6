/*
 * Binds the gift_item layout, used by GiftFragment, GiftBagFragment, GiftDialog, to one final field
 * per view with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the LinearLayout root of gift_item and its six id-bearing views, all fixed once set.
 * Instances come from bind, either directly or through either inflate.
 */
public final class GiftItemBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivGiftPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCount;

  public GiftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivTag, @NonNull TextView tvName, @NonNull ImageView ivGiftPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivTag = ivTag;
    this.tvName = tvName;
    this.ivGiftPrice = ivGiftPrice;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than the
   * parent, while a non-null parent still supplies layout params. The attach is then done by hand,
   * and attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so an early exit from the labeled block leaves it holding the
    // failed view's id. Lookups run in field order, so if tvName and tvPrice are both absent only
    // tvName is reported.
    int id;
    missingId: {
      id = R.id.ivGift;
      ImageView ivGift = (ImageView) d_2.a(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) d_2.a(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivGiftPrice;
      ImageView ivGiftPrice = (ImageView) d_2.a(rootView, id);
      if (ivGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) d_2.a(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) d_2.a(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new GiftItemBinding((LinearLayout) rootView, ivGift, ivTag, tvName, ivGiftPrice,
          tvPrice, tvCount);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing tvCount yields a
    // message ending in id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
