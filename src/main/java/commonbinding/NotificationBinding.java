/*
 * Binds the notification layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package commonbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class NotificationBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final ImageView ivClose;

  private NotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull TextView tvOpen, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvOpen = tvOpen;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the root is added at most once, by the addView
    // below; a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clContent, tvOpen, ivClose. A null from d_2.a breaks out with id
    // still holding the failed id, so the first missing view is the one reported.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) d_2.a(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = (TextView) d_2.a(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) d_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new NotificationBinding((ConstraintLayout) rootView, clContent, tvOpen, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
