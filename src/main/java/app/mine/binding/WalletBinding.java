/*
 * Binds the activity_wallet layout, rooted at a ConstraintLayout, to ten typed fields: two amount
 * text views, a Group, two BLRelativeLayout items, a BaseTitleBar, two top-up text views and a
 * nested NoNetworkBinding. Every creation path ends in bind. bind resolves nine ids in a fixed
 * order and throws on the first missing one, naming it. Field names and id names do not always
 * match, so changes to the layout ids must be mirrored here.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.binding3.NoNetworkBinding;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class WalletBinding implements r2.c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView diamondAmountTv;

  @NonNull
  public final TextView goldAmountTv;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final BLRelativeLayout itemDiamond;

  @NonNull
  public final BLRelativeLayout itemGold;

  /**
   * Holds the binding produced from the included noNetworkLayout view, rather than the view
   * itself.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView topupDiamond;

  @NonNull
  public final BLTextView topupGold;

  public WalletBinding(@NonNull ConstraintLayout root, @NonNull TextView diamondAmountTv,
      @NonNull TextView goldAmountTv, @NonNull Group groupContent,
      @NonNull BLRelativeLayout itemDiamond, @NonNull BLRelativeLayout itemGold,
      @NonNull NoNetworkBinding noNetworkLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView topupDiamond, @NonNull BLTextView topupGold) {
    this.root = root;
    this.diamondAmountTv = diamondAmountTv;
    this.goldAmountTv = goldAmountTv;
    this.groupContent = groupContent;
    this.itemDiamond = itemDiamond;
    this.itemGold = itemGold;
    this.noNetworkLayout = noNetworkLayout;
    this.titleBar = titleBar;
    this.topupDiamond = topupDiamond;
    this.topupGold = topupGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diamondAmountTv;
      TextView diamondAmountTv = (TextView) r2.d_2.a(rootView, id);
      if (diamondAmountTv == null) {
        break missingId;
      }

      id = R.id.goldAmountTv;
      TextView goldAmountTv = (TextView) r2.d_2.a(rootView, id);
      if (goldAmountTv == null) {
        break missingId;
      }

      id = R.id.groupContent;
      // The Group is looked up like any other child and is still required, so a layout without
      // groupContent fails binding.
      Group groupContent = (Group) r2.d_2.a(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.itemDiamond;
      BLRelativeLayout itemDiamond = (BLRelativeLayout) r2.d_2.a(rootView, id);
      if (itemDiamond == null) {
        break missingId;
      }

      id = R.id.itemGold;
      BLRelativeLayout itemGold = (BLRelativeLayout) r2.d_2.a(rootView, id);
      if (itemGold == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = r2.d_2.a(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // Exceptions from NoNetworkBinding.bind propagate from here and stop the remaining lookups,
      // from title_bar onward.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      // The id here is title_bar, not titleBar like the field, so a renamed layout id has to be
      // matched on this line.
      id = R.id.title_bar;
      BaseTitleBar titleBar = (BaseTitleBar) r2.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topupDiamond;
      TextView topupDiamond = (TextView) r2.d_2.a(rootView, id);
      if (topupDiamond == null) {
        break missingId;
      }

      id = R.id.topupGold;
      // topupGold is cast to BLTextView, while topupDiamond stays a plain TextView. A layout that
      // puts a different type under topupGold fails with ClassCastException, not with the
      // missing-view error.
      BLTextView topupGold = (BLTextView) r2.d_2.a(rootView, id);
      if (topupGold == null) {
        break missingId;
      }

      return new WalletBinding((ConstraintLayout) rootView, diamondAmountTv, goldAmountTv,
          groupContent, itemDiamond, itemGold, binding_noNetworkLayout, titleBar, topupDiamond,
          topupGold);
    }
    // Example: if itemGold is absent, id still holds R.id.itemGold after the break, and the
    // message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
