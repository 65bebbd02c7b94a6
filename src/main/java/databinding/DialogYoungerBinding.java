/*
 * Binds the dialog_younger layout, used by YoungerDialog, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class DialogYoungerBinding implements c_2 {
  /**
   * Private and typed FrameLayout; callers get it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its own LinearLayout inside the FrameLayout root, bound separately from the root.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView teenagerButton;

  @NonNull
  public final TextView laterButton;

  /**
   * Public constructor: it stores the given views directly, with none of bind's lookups or null
   * checks.
   */
  public DialogYoungerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogContainer,
      @NonNull ImageView closeButton, @NonNull TextView teenagerButton,
      @NonNull TextView laterButton) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.closeButton = closeButton;
    this.teenagerButton = teenagerButton;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoungerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoungerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent; attaching
    // is done by hand just after.
    View root = inflater.inflate(R.layout.dialog_younger, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoungerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was null.
    int id;
    // Lookups go dialogContainer, closeButton, teenagerButton, laterButton. If closeButton is
    // missing, id is R.id.closeButton, and the two button lookups after it never run.
    missingId: {
      id = R.id.dialogContainer;
      LinearLayout dialogContainer = (LinearLayout) d_2.a(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) d_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.teenagerButton;
      TextView teenagerButton = (TextView) d_2.a(rootView, id);
      if (teenagerButton == null) {
        break missingId;
      }

      id = R.id.laterButton;
      TextView laterButton = (TextView) d_2.a(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; otherwise ClassCastException is thrown after
      // all four lookups succeed.
      return new DialogYoungerBinding((FrameLayout) rootView, dialogContainer, closeButton,
          teenagerButton, laterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
