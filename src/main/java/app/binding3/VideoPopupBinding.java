/*
 * Binds the dialog_vedio layout, used by VideoPopup, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the video dialog's ConstraintLayout root, privately, and six views: the close and play
 * images, a LinearLayout, a ProgressBar and two TextViews.
 */
public final class VideoPopupBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDuration;

  /**
   * The constructor takes the root and the six views in field order, which is also the order in
   * which bind finds them.
   */
  public VideoPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutControl, @NonNull ImageView ivPlay,
      @NonNull TextView tvProgressTime, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutControl = layoutControl;
    this.ivPlay = ivPlay;
    this.tvProgressTime = tvProgressTime;
    this.progressBar = progressBar;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // dialog_vedio is inflated with the parent for layout params only. The root is attached by
    // hand below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vedio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPopupBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups stop at the first null result. Because id is set before each one, with
    // ivClose and layoutControl found but ivPlay missing, the exception names ivPlay and the last
    // three lookups are skipped.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) d_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutControl;
      LinearLayout layoutControl = (LinearLayout) d_2.a(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) d_2.a(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvProgressTime;
      TextView tvProgressTime = (TextView) d_2.a(rootView, id);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The ProgressBar cast applies to whatever view holds this id, so a view of a different
      // class throws ClassCastException before the null check.
      ProgressBar progressBar = (ProgressBar) d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) d_2.a(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a ConstraintLayout for this
      // cast to pass.
      return new VideoPopupBinding((ConstraintLayout) rootView, ivClose, layoutControl, ivPlay,
          tvProgressTime, progressBar, tvDuration);
    }
    // getResourceName maps the failed id back to its name, and throws NotFoundException itself if
    // the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
