/*
 * Binds the dialog_base layout. inflate builds the tree, and bind finds the cancel, confirm,
 * content and title views by ID, throwing on the first missing one. The root BLConstraintLayout is
 * exposed twice, as rootView and as contentLayout, so changes through either field act on the same
 * view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final BLConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public DialogBaseBinding(@NonNull BLConstraintLayout rootView, @NonNull BLTextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText,
      @NonNull BLConstraintLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the dialog root for bind. A separate addView
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run cancelTv, confirmTv, contentTv, then titleTv, and a null result breaks out with
    // id set to that ID. For example, a missing titleTv is reported even though the three before
    // it were found.
    missingId: {
      id = R.id.cancelTv;
      BLTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root. This cast runs before titleTv is
      // searched, so a root that is not a BLConstraintLayout fails with ClassCastException before
      // any missing title is reported.
      BLConstraintLayout contentLayout = (BLConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBaseBinding((BLConstraintLayout) rootView, cancelText, confirmText,
          contentText, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
