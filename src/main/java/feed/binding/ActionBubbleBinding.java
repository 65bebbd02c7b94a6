/*
 * Binds a ConstraintLayout root with an arrow image, a plain divider view, a LinearLayout row and
 * two text views. inflate creates the layout, optionally attaches it and then delegates to bind,
 * which looks up each child by id in a fixed order. It builds the holder only once all five are
 * found. Any absent child aborts the bind with an exception naming that id, so a caller never
 * receives a partly filled holder.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.feed.R;

public final class ActionBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowBottom;

  /**
   * This is typed only as View, so any view class under the id line1 satisfies bind. The field
   * name and the layout id differ.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReport;

  public ActionBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowBottom, @NonNull View line, @NonNull LinearLayout llContent,
      @NonNull TextView tvCopy, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.ivArrowBottom = ivArrowBottom;
    this.line = line;
    this.llContent = llContent;
    this.tvCopy = tvCopy;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. Each failed lookup breaks out while id still holds
    // the id that failed, and the message after the block reports that id. For example, if tv_copy
    // is absent, id equals R.id.tv_copy at the break and the exception names that resource.
    missingId: {
      id = R.id.iv_arrow_bottom;
      ImageView ivArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBottom == null) {
        break missingId;
      }

      id = R.id.line1;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new ActionBubbleBinding((ConstraintLayout) rootView, ivArrowBottom, line, llContent,
          tvCopy, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
