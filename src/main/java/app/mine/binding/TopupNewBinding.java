/*
 * Maps the activity_topup_new layout, with a ConstraintLayout root, onto fourteen typed fields: a
 * checkbox, text views, two RecyclerViews, a NestedScrollView, a RelativeLayout, a BaseTitleBar
 * and a nested NoNetworkBinding. inflate builds the tree and always delegates to bind, and bind
 * can also be called on a tree inflated elsewhere. bind checks each required id in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names it. A binding is
 * therefore only ever built with all views present.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.NoNetworkBinding;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class TopupNewBinding implements r2.c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox agreeProtocolCb;

  @NonNull
  public final TextView button;

  @NonNull
  public final ConstraintLayout clDiamondBalance;

  /**
   * Unlike the other fields, this is a binding, not a view. It wraps the included noNetworkLayout
   * subtree, and that subtree's own views are reached through it.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCheckProtocol;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvDiamondBalanceNum;

  /** The coupon row: the coupon to be used, tapped to pick another. */
  @NonNull
  public final TextView tvCoupon;

  public TopupNewBinding(@NonNull ConstraintLayout root, @NonNull CheckBox agreeProtocolCb,
      @NonNull TextView button, @NonNull ConstraintLayout clDiamondBalance,
      @NonNull NoNetworkBinding noNetworkLayout, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView paymentRecyclerView, @NonNull TextView protocolTv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCheckProtocol,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvConnectService,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvDiamondBalanceNum,
      @NonNull TextView tvCoupon) {
    this.root = root;
    this.agreeProtocolCb = agreeProtocolCb;
    this.button = button;
    this.clDiamondBalance = clDiamondBalance;
    this.noNetworkLayout = noNetworkLayout;
    this.nsv = nsv;
    this.paymentRecyclerView = paymentRecyclerView;
    this.protocolTv = protocolTv;
    this.recyclerView = recyclerView;
    this.rlCheckProtocol = rlCheckProtocol;
    this.titleBar = titleBar;
    this.tvConnectService = tvConnectService;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvDiamondBalanceNum = tvDiamondBalanceNum;
    this.tvCoupon = tvCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches the view; attaching is
    // left to the addView call. Either way, bind receives the same root view.
    View root = inflater.inflate(R.layout.activity_topup_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters. The first null breaks out here
    // with id naming that view, and later ids are not tried. recyclerView and paymentRecyclerView
    // are looked up by distinct ids, so swapping those ids in the layout would swap the fields
    // rather than fail.
    missingId: {
      id = R.id.agreeProtocolCb;
      CheckBox agreeProtocolCb = (CheckBox) r2.d_2.a(rootView, id);
      if (agreeProtocolCb == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = (TextView) r2.d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clDiamondBalance;
      ConstraintLayout clDiamondBalance = (ConstraintLayout) r2.d_2.a(rootView, id);
      if (clDiamondBalance == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = r2.d_2.a(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // Any exception that NoNetworkBinding.bind throws propagates from here, before nsv and the
      // later ids are looked up.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      id = R.id.nsv;
      NestedScrollView nsv = (NestedScrollView) r2.d_2.a(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = (RecyclerView) r2.d_2.a(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = (TextView) r2.d_2.a(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) r2.d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlCheckProtocol;
      RelativeLayout rlCheckProtocol = (RelativeLayout) r2.d_2.a(rootView, id);
      if (rlCheckProtocol == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) r2.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConnectService;
      TextView tvConnectService = (TextView) r2.d_2.a(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tvDiamondBalance;
      TextView tvDiamondBalance = (TextView) r2.d_2.a(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tvDiamondBalanceNum;
      TextView tvDiamondBalanceNum = (TextView) r2.d_2.a(rootView, id);
      if (tvDiamondBalanceNum == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = (TextView) r2.d_2.a(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed. The binding
      // keeps the NoNetworkBinding, not the raw included view.
      return new TopupNewBinding((ConstraintLayout) rootView, agreeProtocolCb, button,
          clDiamondBalance, binding_noNetworkLayout, nsv, paymentRecyclerView, protocolTv,
          recyclerView, rlCheckProtocol, titleBar, tvConnectService, tvDiamondBalance,
          tvDiamondBalanceNum, tvCoupon);
    }
    // Example: a layout lacking only tvDiamondBalanceNum passes twelve checks and breaks at the
    // last one, so the message ends with the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
