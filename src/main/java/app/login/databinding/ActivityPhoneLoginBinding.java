/*
 * Holds typed references to the views of the activity_phone_login layout, whose root is a
 * ConstraintLayout. Its views are phone and code inputs, a CountDownText, a protocol checkbox and
 * text, a title bar, hint and tip text, and two plain View elements. inflate builds the layout and
 * passes its root to bind. bind resolves seventeen ids in order and either returns a full binding
 * or throws a NullPointerException naming the first missing one.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.login.R;
import com.garrovia.chat.login.ui.view.CountDownText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts rootView to ConstraintLayout, so the layout root must be one
   * or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox agreeProtocolCb;

  @NonNull
  public final BLEditText codeEdit;

  @NonNull
  public final CountDownText codeTv;

  /**
   * Declared as a plain View, so any view class in the layout satisfies it; bind only checks that
   * the id exists.
   */
  @NonNull
  public final View line2;

  /**
   * Same as line2: any view class will do, and only its presence is checked.
   */
  @NonNull
  public final View line3;

  /**
   * Held as BLConstraintLayout; an element of another class carrying this id would fail at its
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLConstraintLayout llArea;

  /**
   * The login action is a BLTextView, not a Button.
   */
  @NonNull
  public final BLTextView loginButton;

  @NonNull
  public final ImageView loginQQIv;

  @NonNull
  public final BLEditText phoneEdit;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  /**
   * Bound from the snake_case id tv_phone_code_hint; the field name is its camelCase form, as with
   * tvPhoneHint.
   */
  @NonNull
  public final TextView tvPhoneCodeHint;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  public ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeProtocolCb, @NonNull BLEditText codeEdit,
      @NonNull CountDownText codeTv, @NonNull View line2, @NonNull View line3,
      @NonNull BLConstraintLayout llArea, @NonNull BLTextView loginButton,
      @NonNull ImageView loginQQIv, @NonNull BLEditText phoneEdit, @NonNull TextView protocolTv,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvBoy, @NonNull TextView tvGirl,
      @NonNull TextView tvPhoneCodeHint, @NonNull TextView tvPhoneHint, @NonNull TextView tvTip,
      @NonNull TextView tvTip1) {
    this.root = rootView;
    this.agreeProtocolCb = agreeProtocolCb;
    this.codeEdit = codeEdit;
    this.codeTv = codeTv;
    this.line2 = line2;
    this.line3 = line3;
    this.llArea = llArea;
    this.loginButton = loginButton;
    this.loginQQIv = loginQQIv;
    this.phoneEdit = phoneEdit;
    this.protocolTv = protocolTv;
    this.titleBar = titleBar;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvPhoneCodeHint = tvPhoneCodeHint;
    this.tvPhoneHint = tvPhoneHint;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added below, so bind receives the layout root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the id that was not found.
    int id;
    // Each break exits this labeled block past the return, so execution reaches the exception only
    // when a view is missing.
    missingId: {
      id = R.id.agreeProtocolCb;
      CheckBox agreeProtocolCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolCb == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      BLEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.codeTv;
      CountDownText codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.llArea;
      BLConstraintLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.loginButton;
      BLTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginQQIv;
      ImageView loginQQIv = ViewBindings.findChildViewById(rootView, id);
      if (loginQQIv == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      BLEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBoy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      // Layout ids here mix snake_case with camelCase, so this lookup uses the underscored name.
      id = R.id.tv_phone_code_hint;
      TextView tvPhoneCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // All seventeen lookups returned non-null; only the root is cast rather than looked up.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, agreeProtocolCb, codeEdit,
          codeTv, line2, line3, llArea, loginButton, loginQQIv, phoneEdit, protocolTv, titleBar,
          tvBoy, tvGirl, tvPhoneCodeHint, tvPhoneHint, tvTip, tvTip1);
    }
    // If, say, tvGirl is missing, the lookups stop there and the message gives tvGirl's full
    // resource name, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
