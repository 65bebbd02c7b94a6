/*
 * Binds the dialog_buy_vip layout, used by BuyVipDialog, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;
import com.youth.banner.Banner;

import r2.c_2;
import r2.d_2;

/**
 * Collects the Banner, the two RecyclerViews rvPrice and rvPayType, and the tvPay text of a
 * dialog_buy_vip tree into typed fields. inflate feeds bind. bind checks banner, rvPrice,
 * rvPayType and tvPay in that order and constructs the binding only after all four are found.
 */
public final class DialogBuyVipBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvPay;

  public DialogBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView rvPrice, @NonNull RecyclerView rvPayType, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.banner = banner;
    this.rvPrice = rvPrice;
    this.rvPayType = rvPayType;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent.
   */
  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipBinding bind(@NonNull View rootView) {
    // Takes each id just before its lookup, so the id still set at the break is the missing one.
    // For example, if rvPayType is absent, the message names id/rvPayType and the banner and
    // rvPrice already found are discarded.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) d_2.a(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = (RecyclerView) d_2.a(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = (RecyclerView) d_2.a(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = (TextView) d_2.a(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other class
      // throws ClassCastException.
      return new DialogBuyVipBinding((ConstraintLayout) rootView, banner, rvPrice, rvPayType,
          tvPay);
    }
    // getResourceName returns the package:type/entry form and throws Resources.NotFoundException
    // for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
