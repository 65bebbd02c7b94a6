/*
 * Binds the view_floating_window layout: a ConstraintLayout root with a status image, a content
 * text and a Chronometer. inflate builds the tree and hands its root to bind, which checks the
 * three children in order and throws naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class FloatingWindowBinding implements c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  /**
   * A Chronometer rather than a plain TextView, read from id tv_time.
   */
  @NonNull
  public final Chronometer tvTime;

  public FloatingWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvContent, @NonNull Chronometer tvTime) {
    this.root = rootView;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the next lines do it, so root stays the inflated view. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the identifier whose lookup returned null, and the code below
    // reports it.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) d_2.a(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      Chronometer tvTime = (Chronometer) d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FloatingWindowBinding((ConstraintLayout) rootView, ivStatus, tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
