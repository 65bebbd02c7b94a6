/*
 * Binds activity_message_report: a ConstraintLayout root with a background image, a FrameLayout
 * container and a ConstraintLayout title bar with cancel, title and right-side texts. inflate
 * routes to bind, which checks six children in order and throws naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

/**
 * 举报模块
 *
 */
public final class MessageReportBinding implements c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBg;

  /**
   * titleBar is a ConstraintLayout of its own; the three title texts are looked up with rootView,
   * not titleBar.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public MessageReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvCancel, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.flContainer = flContainer;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent afterwards, so the returned binding always
    // wraps the layout's own top view.
    View root = inflater.inflate(R.layout.activity_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReportBinding bind(@NonNull View rootView) {
    int id;
    // Ids here mix camel case, such as flContainer, with snake case, such as iv_bg; each must
    // match the layout exactly.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) d_2.a(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) d_2.a(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = (ConstraintLayout) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) d_2.a(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) d_2.a(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new MessageReportBinding((ConstraintLayout) rootView, flContainer, ivBg, titleBar,
          tvCancel, tvRight, tvTitle);
    }
    // id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
