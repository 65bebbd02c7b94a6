/*
 * Binds dialog_base_selector: a ConstraintLayout root holding a divider view, cancel, confirm and
 * title texts, and three WheelView columns. inflate builds the tree and passes the root to bind,
 * which resolves all seven children by ID before constructing the binding. A binding returned from
 * bind therefore always has every field non-null.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.garrovia.chat.common.R;

public final class DialogBaseSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because only its presence is required. It is found by the ID line.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView leftWheel;

  @NonNull
  public final WheelView midWheel;

  @NonNull
  public final WheelView rightWheel;

  /**
   * Keeps the references as passed without any checks; lookup and validation happen in bind.
   */
  public DialogBaseSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView cancelText, @NonNull TextView sureText, @NonNull TextView titleText,
      @NonNull WheelView leftWheel, @NonNull WheelView midWheel, @NonNull WheelView rightWheel) {
    this.rootView = rootView;
    this.divider = divider;
    this.cancelText = cancelText;
    this.sureText = sureText;
    this.titleText = titleText;
    this.leftWheel = leftWheel;
    this.midWheel = midWheel;
    this.rightWheel = rightWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root. addView below attaches it
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_base_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The order is line, tv_cancel, tv_sure, tv_title, wvLeft, wvMid, wvRight, and the first null
    // result breaks out with id at that ID. For example, a layout lacking wvMid passes five
    // lookups, is reported as wvMid, and wvRight is never searched.
    missingId: {
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wvLeft;
      WheelView leftWheel = ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.wvMid;
      WheelView midWheel = ViewBindings.findChildViewById(rootView, id);
      if (midWheel == null) {
        break missingId;
      }

      id = R.id.wvRight;
      WheelView rightWheel = ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogBaseSelectorBinding((ConstraintLayout) rootView, divider, cancelText,
          sureText, titleText, leftWheel, midWheel, rightWheel);
    }
    // Runs only after a break, turning the last attempted ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
