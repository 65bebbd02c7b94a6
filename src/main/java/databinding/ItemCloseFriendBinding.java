/*
 * Binds the item_close_friend layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.garrovia.chat.common.view.PortraitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Seven final references for one item_close_friend tree, laid out like the call-record item up to
 * tvNickName, followed by ivVip, llIntimacy and tvIntimacy.
 */
public final class ItemCloseFriendBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final View viewOnline;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llIntimacy;

  @NonNull
  public final TextView tvIntimacy;

  /**
   * Private, so instances come only from bind after all six lookups succeed; the call in bind must
   * keep this parameter order.
   */
  private ItemCloseFriendBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivPortrait, @NonNull View viewOnline, @NonNull TextView tvNickName, @NonNull ImageView ivVip, @NonNull LinearLayout llIntimacy, @NonNull TextView tvIntimacy) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.viewOnline = viewOnline;
    this.tvNickName = tvNickName;
    this.ivVip = ivVip;
    this.llIntimacy = llIntimacy;
    this.tvIntimacy = tvIntimacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the addView below is the single attach;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloseFriendBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block is the only path to the throw below; reaching the return
    // means all six lookups produced non-null views.
    missingId: {
      id = R.id.ivPortrait;
      PortraitView ivPortrait = (PortraitView) d_2.a(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      // Typed as plain View, so any view class passes as long as one carries the viewOnline id.
      View viewOnline = (View) d_2.a(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = (ImageView) d_2.a(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llIntimacy;
      // A view under llIntimacy that is not a LinearLayout throws ClassCastException here instead
      // of reaching the null check.
      LinearLayout llIntimacy = (LinearLayout) d_2.a(rootView, id);
      if (llIntimacy == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = (TextView) d_2.a(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      // The root cast requires the item_close_friend root to be a ConstraintLayout.
      return new ItemCloseFriendBinding((ConstraintLayout) rootView, ivPortrait, viewOnline, tvNickName, ivVip, llIntimacy, tvIntimacy);
    }
    // Example: with ivVip and tvIntimacy both missing, only ivVip is reported, since lookup stops
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
