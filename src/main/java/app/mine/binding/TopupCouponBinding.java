/*
 * Holds typed references to the views of the activity_topup_coupon layout: a RelativeLayout root,
 * a TextView and a RefreshEmptyRecyclerView. Both inflate overloads create the view tree and pass
 * it to bind. bind checks each required id in turn and either builds the binding or throws an
 * exception that names the first absent id. All fields are final, so a binding never changes after
 * it is built.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.mine.R;

public final class TopupCouponBinding implements r2.c_2 {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RefreshEmptyRecyclerView tataList;

  public TopupCouponBinding(@NonNull RelativeLayout root, @NonNull TextView confirmTv,
      @NonNull RefreshEmptyRecyclerView tataList) {
    this.root = root;
    this.confirmTv = confirmTv;
    this.tataList = tataList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. The inflater's
    // attach flag is always false, so attaching happens only through the addView below, which
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topup_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it just
    // tried, so the code after the block reports exactly that view. For example, if confirmTv is
    // found but tataList is not, the message names tataList.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = (TextView) r2.d_2.a(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.tataList;
      RefreshEmptyRecyclerView tataList = (RefreshEmptyRecyclerView) r2.d_2.a(rootView, id);
      if (tataList == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails here
      // with a ClassCastException.
      return new TopupCouponBinding((RelativeLayout) rootView, confirmTv, tataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
