/*
 * Binds the dialog_topup layout, used by TopupDialog, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Every field is set once, by the constructor, which bind calls only after all five lookups have
 * found a view.
 */
public final class DialogTopupBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstTopupIv;

  @NonNull
  public final TextView taskTv;

  @NonNull
  public final TextView topupBtn;

  @NonNull
  public final ImageView closeBtn;

  public DialogTopupBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView firstTopupIv, @NonNull TextView taskTv, @NonNull TextView topupBtn,
      @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstTopupIv = firstTopupIv;
    this.taskTv = taskTv;
    this.topupBtn = topupBtn;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params, so the root's layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent only supplies layout params, and the returned view is
    // the layout's own root, which bind needs. With attach set to true, the inflater would return
    // parent instead. The manual addView below means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // Each result is cast before the null check. A view with the right id but another type
      // therefore throws ClassCastException, not the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstTopupIv;
      ImageView firstTopupIv = (ImageView) d_2.a(rootView, id);
      if (firstTopupIv == null) {
        break missingId;
      }

      id = R.id.taskTv;
      TextView taskTv = (TextView) d_2.a(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.topupBtn;
      TextView topupBtn = (TextView) d_2.a(rootView, id);
      if (topupBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) d_2.a(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast; a root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogTopupBinding((FrameLayout) rootView, contentLayout, firstTopupIv, taskTv,
          topupBtn, closeBtn);
    }
    // Reached only by a break. For example, if taskTv is absent, id still holds R.id.taskTv and
    // the message ends with its full name in package:id/taskTv form. Checks stop at the first gap,
    // so later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
