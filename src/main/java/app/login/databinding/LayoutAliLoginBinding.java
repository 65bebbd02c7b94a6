/*
 * Binds layout_ali_login, a RelativeLayout with three image views, a phone TextView and a
 * BaseTitleBar. inflate builds the tree and delegates to bind. bind finds each child by ID and, if
 * one is absent, fails with that view's resource name, so every field is non-null once the
 * constructor runs.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.login.R;

/**
*  The ViewBinding of module:login and layout:layout_ali_login
*/
public final class LayoutAliLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final TextView phoneTv;

  /**
   * The lookup in bind returns whatever view carries this ID. If the layout used a class other
   * than BaseTitleBar, the assignment would throw ClassCastException.
   */
  @NonNull
  public final BaseTitleBar titleBar;

  public LayoutAliLoginBinding(@NonNull RelativeLayout root, @NonNull ImageView ivQQ,
      @NonNull ImageView ivWeibo, @NonNull ImageView ivWx, @NonNull TextView phoneTv,
      @NonNull BaseTitleBar titleBar) {
    this.root = root;
    this.ivQQ = ivQQ;
    this.ivWeibo = ivWeibo;
    this.ivWx = ivWx;
    this.phoneTv = phoneTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAliLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAliLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches through addView only when asked. A true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.layout_ali_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAliLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path reports exactly the first missing ID. For example,
    // it reports phoneTv when the three image views exist but phoneTv does not.
    int id;
    missingId: {
      id = R.id.ivQQ;
      ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivWeibo;
      ImageView ivWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast throws if the layout's
      // root is not a RelativeLayout.
      return new LayoutAliLoginBinding((RelativeLayout) rootView, ivQQ, ivWeibo, ivWx, phoneTv,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
