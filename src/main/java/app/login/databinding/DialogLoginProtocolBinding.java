/*
 * Binds the dialog_login_protocol layout. inflate builds the view tree and passes it to bind,
 * which finds two TextViews, an ImageView and an inner RelativeLayout by ID and hands them to the
 * constructor. The fields are final and set only there. bind throws instead of returning a binding
 * that lacks a view.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.login.R;

/**
*  The ViewBinding of module:login and layout:dialog_login_protocol
*/
public final class DialogLoginProtocolBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. Unlike rootLayout, this is the outermost view, not a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView contentTv;

  /**
   * Found under the ID named root, this is a RelativeLayout below the LinearLayout root. The two
   * fields are therefore different views despite their names.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public DialogLoginProtocolBinding(@NonNull LinearLayout root, @NonNull TextView agreeTv,
      @NonNull ImageView cancelIv, @NonNull TextView contentTv,
      @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.agreeTv = agreeTv;
    this.cancelIv = cancelIv;
    this.contentTv = contentTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below. A true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.dialog_login_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreeTv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Looked up last. A layout missing several views reports the first absent one of agreeTv,
      // cancelIv or contentTv instead of this one.
      id = R.id.root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new DialogLoginProtocolBinding((LinearLayout) rootView, agreeTv, cancelIv, contentTv,
          rootLayout);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
