/*
 * Binds popup_code_menu, a layout made of a single TextView that serves as both root and menuText.
 * bind only checks and casts the view it gets.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.login.R;

/**
*  The ViewBinding of module:login and layout:popup_code_menu
*/
public final class PopupCodeMenuBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  /**
   * Same instance as root, so setting its text changes the root view.
   */
  @NonNull
  public final TextView menuText;

  public PopupCodeMenuBinding(@NonNull TextView root, @NonNull TextView menuText) {
    this.root = root;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static PopupCodeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCodeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_code_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCodeMenuBinding bind(@NonNull View rootView) {
    // Needed because there is no child lookup, so nothing else would report a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView menu_text = (TextView) rootView;

    return new PopupCodeMenuBinding((TextView) rootView, menu_text);
  }
}
