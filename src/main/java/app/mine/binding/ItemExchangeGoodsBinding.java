/*
 * Binds the item_exchange_goods layout to typed references for its RelativeLayout root and five
 * child views. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * every child by ID and builds the holder. A caller can also call bind directly on a view that is
 * already inflated. The fields are final and set once in the constructor, so each instance belongs
 * to one inflated view tree.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

/** ViewBinding for item_exchange_goods */
public final class ItemExchangeGoodsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final CheckBox bgCheck;

  @NonNull public final TextView couponAmountTv;

  @NonNull public final TextView amountTv;

  @NonNull public final CheckedTextView goldTv;

  @NonNull public final TextView tagTv;

  public ItemExchangeGoodsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox bgCheck,
      @NonNull TextView couponAmountTv, @NonNull TextView amountTv,
      @NonNull CheckedTextView goldTv, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.bgCheck = bgCheck;
    this.couponAmountTv = couponAmountTv;
    this.amountTv = amountTv;
    this.goldTv = goldTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it could
    // not find. The lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.bgCheck;
      // findChildViewById is generic, so the assignment casts the found view to CheckBox. If the
      // layout declares a different widget under this ID, it throws ClassCastException here rather
      // than returning null.
      CheckBox bgCheck = ViewBindings.findChildViewById(rootView, id);
      if (bgCheck == null) {
        break missingId;
      }

      id = R.id.couponAmountTv;
      TextView couponAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountTv == null) {
        break missingId;
      }

      id = R.id.diamondAmountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.goldTv;
      CheckedTextView goldTv = ViewBindings.findChildViewById(rootView, id);
      if (goldTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException even when every child ID was found.
      return new ItemExchangeGoodsBinding((RelativeLayout) rootView, bgCheck, couponAmountTv,
          amountTv, goldTv, tagTv);
    }
    // The numeric ID is turned into its resource name so that the exception message names the
    // missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but false. It can then build the root's layout params from the
    // parent without attaching the root. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_exchange_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
