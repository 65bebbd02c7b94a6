/*
 * Binds the item_price layout, used by PriceAdapter, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the FrameLayout root of item_price, the LinearLayout card, six TextViews and the CheckBox
 * check. The fields are public and final, so callers reach the views directly but cannot swap
 * them.
 */
public final class ItemPriceBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView dailyPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView badge;

  @NonNull
  public final CheckBox check;

  public ItemPriceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView titleTv, @NonNull TextView dayTv, @NonNull TextView dailyPriceTv,
      @NonNull TextView priceTv, @NonNull TextView discountPriceTv, @NonNull TextView discountTv,
      @NonNull TextView badge, @NonNull CheckBox check) {
    this.rootView = rootView;
    this.card = card;
    this.titleTv = titleTv;
    this.dayTv = dayTv;
    this.dailyPriceTv = dailyPriceTv;
    this.priceTv = priceTv;
    this.discountPriceTv = discountPriceTv;
    this.discountTv = discountTv;
    this.badge = badge;
    this.check = check;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the FrameLayout root that
    // bind needs. addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    // Nine lookups run in field order, from card to check. id is set before each one, so a break
    // hands the first absent id to the message code and skips the rest.
    int id;
    missingId: {
      id = R.id.card;
      // card is cast to LinearLayout, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout card = (LinearLayout) d_2.a(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = (TextView) d_2.a(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.dailyPriceTv;
      TextView dailyPriceTv = (TextView) d_2.a(rootView, id);
      if (dailyPriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = (TextView) d_2.a(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.discountPriceTv;
      TextView discountPriceTv = (TextView) d_2.a(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = (TextView) d_2.a(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = (TextView) d_2.a(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = (CheckBox) d_2.a(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view of item_price is not a
      // FrameLayout.
      return new ItemPriceBinding((FrameLayout) rootView, card, titleTv, dayTv, dailyPriceTv,
          priceTv, discountPriceTv, discountTv, badge, check);
    }
    // For example, with discountTv and badge both absent, id is R.id.discountTv and the message
    // ends in id/discountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
