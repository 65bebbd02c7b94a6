/*
 * Holds typed references to the views of the activity_phone_verify layout: a LinearLayout root, a
 * ClearEditText for input, a CheckedTextView, and tip, title and subtitle text. inflate builds the
 * layout and hands its root to bind. bind resolves each id in order and throws a
 * NullPointerException naming the first missing one instead of returning a partial binding.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.edittext.ClearEditText;
import com.garrovia.chat.login.R;

public final class ActivityPhoneVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A CheckedTextView, so it carries a checked state that a plain TextView lacks; bind only
   * verifies that it exists.
   */
  @NonNull
  public final CheckedTextView loginButton;

  @NonNull
  public final ClearEditText phoneEdit;

  @NonNull
  public final TextView phoneTipsTv;

  /**
   * Always the same object as root; bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout root1;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  public ActivityPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView loginButton, @NonNull ClearEditText phoneEdit,
      @NonNull TextView phoneTipsTv, @NonNull LinearLayout root1, @NonNull TextView subtitleTv,
      @NonNull ImageView titleLeftIv, @NonNull TextView titleTv) {
    this.root = rootView;
    this.loginButton = loginButton;
    this.phoneEdit = phoneEdit;
    this.phoneTipsTv = phoneTipsTv;
    this.root1 = root1;
    this.subtitleTv = subtitleTv;
    this.titleLeftIv = titleLeftIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout root and not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, which names the missing view after a break.
    int id;
    missingId: {
      id = R.id.loginButton;
      CheckedTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      ClearEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phoneTipsTv;
      TextView phoneTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTipsTv == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, so it needs no null check; a root of another class
      // throws ClassCastException here.
      LinearLayout root1 = (LinearLayout) rootView;

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleLeftIv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityPhoneVerifyBinding((LinearLayout) rootView, loginButton, phoneEdit,
          phoneTipsTv, root1, subtitleTv, titleLeftIv, titleTv);
    }
    // For example, if phoneTipsTv is absent, id still holds R.id.phoneTipsTv and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
