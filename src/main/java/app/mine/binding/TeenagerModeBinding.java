/*
 * Gives typed access to the views of the teenager mode layout: a checked text view, an image, a
 * title bar and three text views under a ConstraintLayout root. Callers either inflate the layout,
 * which then binds the new root, or bind an existing tree. Either way the result holds six
 * non-null child references, or construction fails with an exception that names the missing id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class TeenagerModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.ctvComplete; as a CheckedTextView it keeps its own checked state, so callers
   * read that state from this view.
   */
  @NonNull
  public final CheckedTextView completeCheckBox;

  @NonNull
  public final ImageView teenagerImage;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * hint1Tv and hint2Tv come from R.id.tvHint1 and R.id.tvHint2. Both are TextView, so swapping
   * the ids in the layout would silently swap these fields, with no error.
   */
  @NonNull
  public final TextView hint1Tv;

  @NonNull
  public final TextView hint2Tv;

  /**
   * Bound from R.id.tvTeenagerStatus.
   */
  @NonNull
  public final TextView teenagerStatusTv;

  public TeenagerModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView completeCheckBox, @NonNull ImageView teenagerImage,
      @NonNull BaseTitleBar titleBar, @NonNull TextView hint1Tv, @NonNull TextView hint2Tv,
      @NonNull TextView teenagerStatusTv) {
    this.rootView = rootView;
    this.completeCheckBox = completeCheckBox;
    this.teenagerImage = teenagerImage;
    this.titleBar = titleBar;
    this.hint1Tv = hint1Tv;
    this.hint2Tv = hint2Tv;
    this.teenagerStatusTv = teenagerStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout itself; with attaching it would
    // return parent, and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.activity_teenager_mode, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerModeBinding bind(@NonNull View rootView) {
    int id;
    // At the first null lookup, control jumps past the return to the error path, with id naming
    // that view.
    missingId: {
      id = R.id.ctvComplete;
      CheckedTextView completeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (completeCheckBox == null) {
        break missingId;
      }

      id = R.id.ivTeenager;
      ImageView teenagerImage = ViewBindings.findChildViewById(rootView, id);
      if (teenagerImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView hint1Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint1Tv == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView hint2Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint2Tv == null) {
        break missingId;
      }

      id = R.id.tvTeenagerStatus;
      TextView teenagerStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (teenagerStatusTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new TeenagerModeBinding((ConstraintLayout) rootView, completeCheckBox, teenagerImage,
          titleBar, hint1Tv, hint2Tv, teenagerStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
