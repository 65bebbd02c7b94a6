/*
 * Gives typed, final references to the views of the dialog_teenager_password layout: four
 * PasswordCodeView inputs, a title, content text, a spacer view and an inner container. Inflating
 * passes the new root to bind. bind resolves the eight children by id in order and stops at the
 * first one absent. The root must be a LinearLayout for the cast in bind.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.mine.R;
import com.garrovia.chat.mine.ui.teenager.view.PasswordCodeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeenagerPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * code1Input to code4Input are bound to ids code1Edit to code4Edit in that order. Keeping the
   * numbering aligned matters because all four share one type.
   */
  @NonNull
  public final PasswordCodeView code1Input;

  @NonNull
  public final PasswordCodeView code2Input;

  @NonNull
  public final PasswordCodeView code3Input;

  @NonNull
  public final PasswordCodeView code4Input;

  @NonNull
  public final TextView dialogContentText;

  @NonNull
  public final TextView dialogTitleText;

  /**
   * Declared as a plain View, so any view type may carry id offsetY without breaking bind.
   */
  @NonNull
  public final View offsetView;

  /**
   * Resolved from the id root by searching beneath rootView. It is a nested LinearLayout and a
   * different object from rootView, even though the id reads like the root.
   */
  @NonNull
  public final LinearLayout container;

  public TeenagerPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordCodeView code1Input, @NonNull PasswordCodeView code2Input,
      @NonNull PasswordCodeView code3Input, @NonNull PasswordCodeView code4Input,
      @NonNull TextView dialogContentText, @NonNull TextView dialogTitleText,
      @NonNull View offsetView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.code1Input = code1Input;
    this.code2Input = code2Input;
    this.code3Input = code3Input;
    this.code4Input = code4Input;
    this.dialogContentText = dialogContentText;
    this.dialogTitleText = dialogTitleText;
    this.offsetView = offsetView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back. Passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_teenager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.code1Edit;
      PasswordCodeView code1Input = ViewBindings.findChildViewById(rootView, id);
      if (code1Input == null) {
        break missingId;
      }

      id = R.id.code2Edit;
      PasswordCodeView code2Input = ViewBindings.findChildViewById(rootView, id);
      if (code2Input == null) {
        break missingId;
      }

      id = R.id.code3Edit;
      PasswordCodeView code3Input = ViewBindings.findChildViewById(rootView, id);
      if (code3Input == null) {
        break missingId;
      }

      id = R.id.code4Edit;
      PasswordCodeView code4Input = ViewBindings.findChildViewById(rootView, id);
      if (code4Input == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContentText = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // offsetY is looked up like the others and is required, even though only its View type is
      // checked.
      id = R.id.offsetY;
      View offsetView = ViewBindings.findChildViewById(rootView, id);
      if (offsetView == null) {
        break missingId;
      }

      // The id named root is looked up last, so a layout with this id absent reports it only after
      // all other views were found.
      id = R.id.root;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new TeenagerPasswordBinding((LinearLayout) rootView, code1Input, code2Input, code3Input,
          code4Input, dialogContentText, dialogTitleText, offsetView, container);
    }
    // Converts the failing id to its resource name so the message identifies which of the eight
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
