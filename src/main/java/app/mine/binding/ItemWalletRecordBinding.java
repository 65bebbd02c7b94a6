/*
 * Binds the item_wallet_record layout to typed references for its ConstraintLayout root and eight
 * children: a Group, an ImageView and six TextViews. inflate inflates the layout and passes the
 * root to bind. bind resolves each child by its snake_case ID, stores it under a camelCase field,
 * and throws naming the first ID it cannot find. A returned holder therefore always has every
 * field set.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

/** ViewBinding for item_wallet_record */
public final class ItemWalletRecordBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn widget. Changing its visibility
   * applies to all the views it references in the layout.
   */
  @NonNull public final Group groupCash;

  @NonNull public final ImageView ivArrow;

  @NonNull public final TextView tvCash;

  @NonNull public final TextView tvCashTitle;

  @NonNull public final TextView tvRecordStatus;

  @NonNull public final TextView tvRecordTime;

  @NonNull public final TextView tvRecordTypeName;

  @NonNull public final TextView tvWalletBalance;

  public ItemWalletRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCash,
      @NonNull ImageView ivArrow, @NonNull TextView tvCash, @NonNull TextView tvCashTitle,
      @NonNull TextView tvRecordStatus, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordTypeName, @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.groupCash = groupCash;
    this.ivArrow = ivArrow;
    this.tvCash = tvCash;
    this.tvCashTitle = tvCashTitle;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTypeName = tvRecordTypeName;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the code breaks out of this block with id set to that ID.
    // Lookups run in field order, from group_cash through tv_wallet_balance.
    missingId: {
      // The IDs are snake_case in the layout and camelCase in the fields, for example group_cash
      // maps to groupCash. Renaming an ID in the layout changes the R.id constant looked up here.
      id = R.id.group_cash;
      // The assignment casts the found view to Group. If another view class uses this ID, it
      // throws ClassCastException instead of reaching the missing-ID exception.
      Group groupCash = ViewBindings.findChildViewById(rootView, id);
      if (groupCash == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_cash_title;
      TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_status;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_type_name;
      TextView tvRecordTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTypeName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, even after all eight
      // children are found.
      return new ItemWalletRecordBinding((ConstraintLayout) rootView, groupCash, ivArrow, tvCash,
          tvCashTitle, tvRecordStatus, tvRecordTime, tvRecordTypeName, tvWalletBalance);
    }
    // The ID is converted to its resource name, for example the name of tv_cash, so the exception
    // identifies the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but never auto-attached. The
    // addView below attaches it only when asked to, and it requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
