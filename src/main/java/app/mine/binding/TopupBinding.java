/*
 * Binds the top-up layout under a RelativeLayout root, exposing amount texts, a coupon row and its
 * container, a radio group, a list, a pay button, a scroll view and a title bar. inflate builds
 * the tree and passes it to bind. bind looks up each of the eleven children in order; a missing
 * one stops the lookups and raises an exception naming its id, so callers never get a partly bound
 * instance.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.mine.R;

public final class TopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buyTipsTv;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * couponLayout and itemCoupon are separate views, and both must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView diamondAmountTv;

  /**
   * Both goldAmountTv and diamondAmountTv are TextView, so swapping their ids in the layout would
   * swap these fields with no error.
   */
  @NonNull
  public final TextView goldAmountTv;

  /**
   * An ItemView found by R.id.itemCoupon; this field keeps the id's name, unlike most fields here.
   */
  @NonNull
  public final ItemView itemCoupon;

  @NonNull
  public final Button payBtn;

  /**
   * Bound from R.id.radioGroup, whereas the teller layout uses rg_teller.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Stores the arguments without checks; bind is what guarantees they are non-null.
   */
  public TopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyTipsTv,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout couponLayout,
      @NonNull TextView diamondAmountTv, @NonNull TextView goldAmountTv,
      @NonNull ItemView itemCoupon, @NonNull Button payBtn, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.buyTipsTv = buyTipsTv;
    this.containerLayout = containerLayout;
    this.couponLayout = couponLayout;
    this.diamondAmountTv = diamondAmountTv;
    this.goldAmountTv = goldAmountTv;
    this.itemCoupon = itemCoupon;
    this.payBtn = payBtn;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps root as the inflated layout; the manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_topup, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupBinding bind(@NonNull View rootView) {
    int id;
    // For example, if couponLayout is absent, the lookups stop at its step, goldAmountTv and later
    // views are never looked up, and id still equals R.id.couponLayout.
    missingId: {
      id = R.id.buyTipsTv;
      TextView buyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTipsTv == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.couponLayout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.diamondAmountTv;
      TextView diamondAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmountTv == null) {
        break missingId;
      }

      id = R.id.goldAmountTv;
      TextView goldAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (goldAmountTv == null) {
        break missingId;
      }

      id = R.id.itemCoupon;
      // findChildViewById is generic, so a view with this id that is not an ItemView throws
      // ClassCastException here.
      ItemView itemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemCoupon == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new TopupBinding((RelativeLayout) rootView, buyTipsTv, containerLayout, couponLayout,
          diamondAmountTv, goldAmountTv, itemCoupon, payBtn, radioGroup, recyclerView, scrollView,
          titleBar);
    }
    // Only a failed lookup reaches this point; the message ends with the resource name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
