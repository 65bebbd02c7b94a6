/*
 * Holds typed references to the views of the dialog_user2_diamond layout, so callers reach its
 * close and icon images, text fields and content group without repeated lookups. Callers either
 * inflate the layout through one of the inflate overloads, which end in bind, or pass an already
 * inflated root to bind directly. bind resolves each required child by id in a fixed order, and
 * either returns a binding with every field set or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUserDiamondBinding implements ViewBinding {
  /**
   * The same view that bind received, kept as the ConstraintLayout it was cast to; getRoot returns
   * it to whoever attaches the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested ConstraintLayout found by id under the root; it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public DialogUserDiamondBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvGoOn,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvGoOn = tvGoOn;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is declined here, so the parent only supplies layout
    // params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_user2_diamond, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent calls addView on null and throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserDiamondBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so an early exit keeps the id of the first view
    // not found; for example, iv_icon when iv_close was found but iv_icon was not.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_on;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogUserDiamondBinding((ConstraintLayout) rootView, ivClose, ivIcon,
          layoutContent, tvContent, tvDesc, tvGoOn, tvTime, tvTitle);
    }
    // getResourceName turns the int id into its readable package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
