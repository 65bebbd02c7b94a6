/*
 * Holds typed references to the views of the activity_phone_code layout: six PhoneCodeView inputs,
 * a CountDownText, title and subtitle text, and the LinearLayout root. inflate builds the layout
 * and hands its root to bind. bind checks each id in declaration order and throws a
 * NullPointerException naming the first one not found, so it never returns a partly filled
 * binding.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.login.R;
import com.garrovia.chat.login.ui.view.CountDownText;
import com.garrovia.chat.login.ui.view.PhoneCodeView;

public final class ActivityPhoneCodeBinding implements ViewBinding {
  /**
   * The layout root; bind gets it by casting rootView to LinearLayout, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * First of six PhoneCodeView fields, code1Edit to code6Edit, each bound to its own id and
   * checked in numeric order, so a gap in the layout is reported at its lowest number.
   */
  @NonNull
  public final PhoneCodeView code1Edit;

  @NonNull
  public final PhoneCodeView code2Edit;

  @NonNull
  public final PhoneCodeView code3Edit;

  @NonNull
  public final PhoneCodeView code4Edit;

  @NonNull
  public final PhoneCodeView code5Edit;

  @NonNull
  public final PhoneCodeView code6Edit;

  @NonNull
  public final TextView loginPasswordTv;

  @NonNull
  public final CountDownText resendCDT;

  /**
   * Always the same object as root, since bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout root1;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  public ActivityPhoneCodeBinding(@NonNull LinearLayout rootView,
      @NonNull PhoneCodeView code1Edit, @NonNull PhoneCodeView code2Edit,
      @NonNull PhoneCodeView code3Edit, @NonNull PhoneCodeView code4Edit,
      @NonNull PhoneCodeView code5Edit, @NonNull PhoneCodeView code6Edit,
      @NonNull TextView loginPasswordTv, @NonNull CountDownText resendCDT,
      @NonNull LinearLayout root1, @NonNull TextView subtitleTv, @NonNull ImageView titleLeftIv,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.code1Edit = code1Edit;
    this.code2Edit = code2Edit;
    this.code3Edit = code3Edit;
    this.code4Edit = code4Edit;
    this.code5Edit = code5Edit;
    this.code6Edit = code6Edit;
    this.loginPasswordTv = loginPasswordTv;
    this.resendCDT = resendCDT;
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
  public static ActivityPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always receives the layout root, which an
    // attaching inflate would replace with the parent.
    View root = inflater.inflate(R.layout.activity_phone_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.code1Edit;
      PhoneCodeView code1Edit = ViewBindings.findChildViewById(rootView, id);
      if (code1Edit == null) {
        break missingId;
      }

      id = R.id.code2Edit;
      PhoneCodeView code2Edit = ViewBindings.findChildViewById(rootView, id);
      if (code2Edit == null) {
        break missingId;
      }

      id = R.id.code3Edit;
      PhoneCodeView code3Edit = ViewBindings.findChildViewById(rootView, id);
      if (code3Edit == null) {
        break missingId;
      }

      id = R.id.code4Edit;
      PhoneCodeView code4Edit = ViewBindings.findChildViewById(rootView, id);
      if (code4Edit == null) {
        break missingId;
      }

      id = R.id.code5Edit;
      PhoneCodeView code5Edit = ViewBindings.findChildViewById(rootView, id);
      if (code5Edit == null) {
        break missingId;
      }

      id = R.id.code6Edit;
      PhoneCodeView code6Edit = ViewBindings.findChildViewById(rootView, id);
      if (code6Edit == null) {
        break missingId;
      }

      id = R.id.loginPasswordTv;
      TextView loginPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTv == null) {
        break missingId;
      }

      id = R.id.resendCDT;
      CountDownText resendCDT = ViewBindings.findChildViewById(rootView, id);
      if (resendCDT == null) {
        break missingId;
      }

      // root1 needs no lookup or null check because it is the root view itself and cannot be
      // absent. The cast sits between the resendCDT and subtitleTv lookups, so a wrong root type
      // surfaces before the later views are checked.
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

      // Reached only after every lookup returned non-null; rootView fills both root and root1.
      return new ActivityPhoneCodeBinding((LinearLayout) rootView, code1Edit, code2Edit, code3Edit,
          code4Edit, code5Edit, code6Edit, loginPasswordTv, resendCDT, root1, subtitleTv,
          titleLeftIv, titleTv);
    }
    // For example, a layout lacking code4Edit breaks out at that step, so the message names
    // code4Edit's resource rather than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
