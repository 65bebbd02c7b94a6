/*
 * Binds the item_call_records layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.garrovia.chat.common.view.PortraitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Seven final references for one item_call_records tree: the ConstraintLayout root and six views,
 * including a custom PortraitView.
 */
public final class ItemCallRecordsBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final View viewOnline;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivCall;

  /**
   * Private, so only bind creates instances; arguments are positional and tvNickName, tvTip and
   * tvTime are all TextViews, so swapping them in the call would compile and bind the wrong views.
   */
  private ItemCallRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivPortrait, @NonNull View viewOnline, @NonNull TextView tvNickName, @NonNull TextView tvTip, @NonNull TextView tvTime, @NonNull ImageView ivCall) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.viewOnline = viewOnline;
    this.tvNickName = tvNickName;
    this.tvTip = tvTip;
    this.tvTime = tvTime;
    this.ivCall = ivCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivPortrait, viewOnline, tvNickName, tvTip, tvTime, ivCall; id is set before
    // each, so a break leaves the missing one for the error message.
    missingId: {
      id = R.id.ivPortrait;
      PortraitView ivPortrait = (PortraitView) d_2.a(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      // The field is typed View, so any view class is accepted for viewOnline; only its absence
      // fails this step.
      View viewOnline = (View) d_2.a(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) d_2.a(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = (ImageView) d_2.a(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new ItemCallRecordsBinding((ConstraintLayout) rootView, ivPortrait, viewOnline, tvNickName, tvTip, tvTime, ivCall);
    }
    // Example: with only ivCall absent, five checks pass and the message names the resource entry
    // of R.id.ivCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
