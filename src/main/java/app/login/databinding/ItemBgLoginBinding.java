/*
 * Binds item_bg_login, whose only view is a ShapeableImageView that serves as both root and ivBg.
 * bind has no children to find, so it only checks for null and casts.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrovia.chat.login.R;

/**
*  The ViewBinding of module:login and layout:item_bg_login
*/
public final class ItemBgLoginBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView root;

  /**
   * Same instance as root, because bind assigns both from rootView.
   */
  @NonNull
  public final ShapeableImageView ivBg;

  public ItemBgLoginBinding(@NonNull ShapeableImageView root, @NonNull ShapeableImageView ivBg) {
    this.root = root;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bg_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgLoginBinding bind(@NonNull View rootView) {
    // No child lookup would catch a null view here, so this explicit check is what reports it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    ShapeableImageView iv_bg = (ShapeableImageView) rootView;

    return new ItemBgLoginBinding((ShapeableImageView) rootView, iv_bg);
  }
}
