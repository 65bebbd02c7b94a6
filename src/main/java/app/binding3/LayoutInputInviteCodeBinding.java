/*
 * Binds layout_input_invite_code to a FrameLayout root and six required children: cancel and
 * confirm texts, an input field, a clear icon, an error text and a title. inflate creates the tree
 * and hands its root to bind, which resolves each child by ID and either returns the binding or
 * throws naming the first missing ID.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;

public final class LayoutInputInviteCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given references unchanged. bind is the path that guarantees each one was actually
   * found.
   */
  public LayoutInputInviteCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull EditText inputText,
      @NonNull ImageView clearIcon, @NonNull TextView errorText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.inputText = inputText;
    this.clearIcon = clearIcon;
    this.errorText = errorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the FrameLayout root. It is attached
    // afterward only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputInviteCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The order is cancelTv, confirmTv, et_input, iv_clear, tv_error_tip, tv_title, and a null
    // result breaks here with id at that ID. So with iv_clear absent, the error names iv_clear and
    // tv_error_tip is never searched.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, which happens only
      // after every child lookup has succeeded.
      return new LayoutInputInviteCodeBinding((FrameLayout) rootView, cancelText, confirmText,
          inputText, clearIcon, errorText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
