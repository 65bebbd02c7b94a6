/*
 * Holds typed references to the views of the activity_register_info layout, so callers reach the
 * registration form's fields without repeated lookups. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or call bind directly on a view tree they
 * already have. bind resolves every required child by resource ID in a fixed order and passes the
 * results to the constructor. The constructor only stores what it is given, so each field is set
 * once and never changes, and bind never returns a binding with a null field.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrovia.chat.common.widget.edittext.ClearEditText;
import com.garrovia.chat.login.R;
import com.garrovia.chat.login.ui.view.CountDownText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
*  The ViewBinding of module:login and layout:activity_register_info
*/
public final class RegisterInfoBinding implements ViewBinding {
  /**
   * Top of the view tree and the value getRoot returns. bind fills it by casting the view it was
   * handed, so the layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BLView blvCode;

  @NonNull
  public final BLView blvPhone;

  @NonNull
  public final BLEditText codeEdit;

  @NonNull
  public final CountDownText codeTv;

  @NonNull
  public final CheckedTextView ctvFemale;

  @NonNull
  public final BLTextView ctvLogin;

  @NonNull
  public final CheckedTextView ctvMale;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final ClearEditText etNickname;

  /**
   * Same object as root. bind assigns both from the one rootView instead of from a child lookup,
   * so the two fields always refer to one view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * A ConstraintLayout Group forwards its visibility to every view it references, so setting it
   * shows or hides those views together.
   */
  @NonNull
  public final Group groupInvite;

  @NonNull
  public final ImageView ivClearInviteCode;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final View line3;

  @NonNull
  public final BLConstraintLayout llArea;

  @NonNull
  public final BLConstraintLayout llBindPhone;

  @NonNull
  public final BLEditText phoneEdit;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvInviteCodeTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vInvite;

  /**
   * Stores each reference as given, with no checks. bind is the path that guarantees none is null,
   * so code that calls this constructor directly takes on that duty.
   */
  public RegisterInfoBinding(@NonNull FrameLayout root, @NonNull BLView blvCode,
      @NonNull BLView blvPhone, @NonNull BLEditText codeEdit, @NonNull CountDownText codeTv,
      @NonNull CheckedTextView ctvFemale, @NonNull BLTextView ctvLogin,
      @NonNull CheckedTextView ctvMale, @NonNull EditText etInviteCode,
      @NonNull ClearEditText etNickname, @NonNull FrameLayout rootLayout,
      @NonNull Group groupInvite, @NonNull ImageView ivClearInviteCode,
      @NonNull ShapeableImageView ivPortrait, @NonNull View line3, @NonNull BLConstraintLayout llArea,
      @NonNull BLConstraintLayout llBindPhone, @NonNull BLEditText phoneEdit,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayTitle,
      @NonNull TextView tvInviteCodeTitle, @NonNull TextView tvNickname, @NonNull TextView tvTitle,
      @NonNull BLView vInvite) {
    this.root = root;
    this.blvCode = blvCode;
    this.blvPhone = blvPhone;
    this.codeEdit = codeEdit;
    this.codeTv = codeTv;
    this.ctvFemale = ctvFemale;
    this.ctvLogin = ctvLogin;
    this.ctvMale = ctvMale;
    this.etInviteCode = etInviteCode;
    this.etNickname = etNickname;
    this.rootLayout = rootLayout;
    this.groupInvite = groupInvite;
    this.ivClearInviteCode = ivClearInviteCode;
    this.ivPortrait = ivPortrait;
    this.line3 = line3;
    this.llArea = llArea;
    this.llBindPhone = llBindPhone;
    this.phoneEdit = phoneEdit;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvInviteCodeTitle = tvInviteCodeTitle;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.vInvite = vInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with the attach flag false, so the parent only supplies layout
    // parameters. Attaching happens in the explicit addView below, and a true attachToParent with
    // a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and fails fast if any is absent, so a binding
   * never holds a null.
   */
  @NonNull
  public static RegisterInfoBinding bind(@NonNull View rootView) {
    // Written before each lookup, so when a lookup returns null and the block is left, this still
    // holds the ID of the view that was missing.
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the error
    // path. Reaching the end of the block always returns.
    missingId: {
      id = R.id.blvCode;
      BLView blvCode = ViewBindings.findChildViewById(rootView, id);
      if (blvCode == null) {
        break missingId;
      }

      id = R.id.blvPhone;
      BLView blvPhone = ViewBindings.findChildViewById(rootView, id);
      if (blvPhone == null) {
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

      id = R.id.ctv_female;
      CheckedTextView ctvFemale = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemale == null) {
        break missingId;
      }

      id = R.id.ctvLogin;
      BLTextView ctvLogin = ViewBindings.findChildViewById(rootView, id);
      if (ctvLogin == null) {
        break missingId;
      }

      id = R.id.ctv_male;
      CheckedTextView ctvMale = ViewBindings.findChildViewById(rootView, id);
      if (ctvMale == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast. A root that is not a FrameLayout throws
      // ClassCastException here, but only after the nine lookups above have succeeded, so a
      // missing earlier view is reported first.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.groupInvite;
      Group groupInvite = ViewBindings.findChildViewById(rootView, id);
      if (groupInvite == null) {
        break missingId;
      }

      id = R.id.iv_clear_invite_code;
      ImageView ivClearInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInviteCode == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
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

      id = R.id.llBindPhone;
      BLConstraintLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      BLEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_title;
      TextView tvInviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vInvite;
      BLView vInvite = ViewBindings.findChildViewById(rootView, id);
      if (vInvite == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and rootLayout get the same
      // instance.
      return new RegisterInfoBinding((FrameLayout) rootView, blvCode, blvPhone, codeEdit, codeTv,
          ctvFemale, ctvLogin, ctvMale, etInviteCode, etNickname, rootLayout, groupInvite,
          ivClearInviteCode, ivPortrait, line3, llArea, llBindPhone, phoneEdit, tvBirthday,
          tvBirthdayTitle, tvInviteCodeTitle, tvNickname, tvTitle, vInvite);
    }
    // Turns the numeric ID into its resource name, so the exception says which view the layout
    // lacks. For example, a layout without tv_title passes every earlier lookup and fails here
    // with that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
