/*
 * Binds the four required views of the activity_password_set layout (two password fields, a tip
 * text and a confirm button) under a LinearLayout root. Inflation goes through bind, which looks
 * each id up, stops at the first one missing and throws with its resource name. Otherwise bind
 * returns an immutable holder whose getRoot is the inflated root.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.edittext.PasswordEditText;
import com.garrovia.chat.mine.R;

public final class PasswordSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckedTextView confirmButton;

  @NonNull
  public final PasswordEditText passwordConfirmEdit;

  @NonNull
  public final PasswordEditText passwordEdit;

  @NonNull
  public final TextView passwordTipsTv;

  public PasswordSetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView confirmButton, @NonNull PasswordEditText passwordConfirmEdit,
      @NonNull PasswordEditText passwordEdit, @NonNull TextView passwordTipsTv) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.passwordConfirmEdit = passwordConfirmEdit;
    this.passwordEdit = passwordEdit;
    this.passwordTipsTv = passwordTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes unresolved; use the other
    // overload when adding the screen into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always gets the layout root; inflating with attach set would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_password_set, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordSetBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is named when several are missing. confirmButton is
      // checked first, so it is reported even if passwordEdit is also absent.
      id = R.id.confirmButton;
      CheckedTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.passwordConfirmEdit;
      PasswordEditText passwordConfirmEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEdit == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      PasswordEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordTipsTv;
      TextView passwordTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTipsTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all lookups have succeeded.
      return new PasswordSetBinding((LinearLayout) rootView, confirmButton, passwordConfirmEdit,
          passwordEdit, passwordTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
