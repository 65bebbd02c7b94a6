/*
 * Binds the dialog_user_protocol layout, a RelativeLayout holding a content TextView, a cancel
 * TextView and a confirm Button. Inflation and direct binding both end in bind. bind resolves the
 * three children by ID in order, then either builds the binding or throws with the name of the
 * first missing view.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.login.R;

/**
*  The ViewBinding of module:login and layout:dialog_user_protocol
*/
public final class DialogUserProtocolBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  /**
   * Takes the references as given. Only bind checks that none is null.
   */
  public DialogUserProtocolBinding(@NonNull RelativeLayout root, @NonNull TextView cancelTv,
      @NonNull Button confirmBtn, @NonNull TextView contentTv) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent's layout parameters. Attaching is the explicit addView,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, with id still set to that view's
    // ID.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups have
      // passed.
      return new DialogUserProtocolBinding((RelativeLayout) rootView, cancelTv, confirmBtn,
          contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
