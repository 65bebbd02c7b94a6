/*
 * Holds typed references to the teller layout under a RelativeLayout root: a scroll view, a list,
 * a radio group, amount and tip texts, several images, a pay button and a title bar. inflate
 * creates the view tree and passes the root to bind. bind resolves the eleven children one by one,
 * in the order the fields are declared, and either returns a fully filled instance or throws
 * naming the first absent id. All fields are final, so the references stay tied to that one view
 * tree.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.garrovia.chat.mine.R;

public final class TellerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buyTipsTv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView diamondAmountTv;

  /**
   * Declared as ImageView although its name and its id, R.id.exchangeTv, end in Tv; casting it to
   * TextView elsewhere throws ClassCastException.
   */
  @NonNull
  public final ImageView exchangeTv;

  /**
   * Bound from R.id.ivBgTellerTop.
   */
  @NonNull
  public final ImageView bgTellerTopImage;

  /**
   * Bound from R.id.iv_more_bank; this and rg_teller are the only snake-case ids in this layout.
   */
  @NonNull
  public final ImageView ivMoreBank;

  @NonNull
  public final Button payBtn;

  /**
   * Uses the same id name, R.id.recyclerView, as the top-up layout. The lookup searches only under
   * this binding's root, so the two do not collide.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.rg_teller.
   */
  @NonNull
  public final RadioGroup rgTeller;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Assigns without checks; bind is the only path here that proves each argument is non-null.
   */
  public TellerBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyTipsTv,
      @NonNull LinearLayout containerLayout, @NonNull TextView diamondAmountTv,
      @NonNull ImageView exchangeTv, @NonNull ImageView bgTellerTopImage,
      @NonNull ImageView ivMoreBank, @NonNull Button payBtn, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgTeller, @NonNull NestedScrollView scrollView,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.buyTipsTv = buyTipsTv;
    this.containerLayout = containerLayout;
    this.diamondAmountTv = diamondAmountTv;
    this.exchangeTv = exchangeTv;
    this.bgTellerTopImage = bgTellerTopImage;
    this.ivMoreBank = ivMoreBank;
    this.payBtn = payBtn;
    this.recyclerView = recyclerView;
    this.rgTeller = rgTeller;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TellerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens by hand below, so root stays the inflated layout and not parent, which the
    // inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.activity_teller, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TellerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that view's id for the error message below.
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

      id = R.id.diamondAmountTv;
      TextView diamondAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmountTv == null) {
        break missingId;
      }

      id = R.id.exchangeTv;
      ImageView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.ivBgTellerTop;
      ImageView bgTellerTopImage = ViewBindings.findChildViewById(rootView, id);
      if (bgTellerTopImage == null) {
        break missingId;
      }

      id = R.id.iv_more_bank;
      ImageView ivMoreBank = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBank == null) {
        break missingId;
      }

      id = R.id.payBtn;
      // findChildViewById returns whatever view has this id, so a layout element of another type
      // raises ClassCastException at this assignment, not the missing-view error.
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_teller;
      RadioGroup rgTeller = ViewBindings.findChildViewById(rootView, id);
      if (rgTeller == null) {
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
      return new TellerBinding((RelativeLayout) rootView, buyTipsTv, containerLayout,
          diamondAmountTv, exchangeTv, bgTellerTopImage, ivMoreBank, payBtn, recyclerView,
          rgTeller, scrollView, titleBar);
    }
    // Converts the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
