/*
 * Binds the dialog_image layout, used by ImagePopup, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the ConstraintLayout root of dialog_image with ivClose, tvPager and ivUser. bind verifies
 * the views before building an instance, while the public constructor takes them as given.
 */
public final class ImagePopupBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPager;

  @NonNull
  public final ImageView ivUser;

  public ImagePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvPager, @NonNull ImageView ivUser) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPager = tvPager;
    this.ivUser = ivUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root itself, sized by the
    // parent's layout params. attachToParent then adds it, and must not be true with a null
    // parent.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupBinding bind(@NonNull View rootView) {
    // Lookups go ivClose, tvPager, ivUser. id is overwritten before each one, so after a break it
    // names the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) d_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvPager;
      TextView tvPager = (TextView) d_2.a(rootView, id);
      if (tvPager == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = (ImageView) d_2.a(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ImagePopupBinding((ConstraintLayout) rootView, ivClose, tvPager, ivUser);
    }
    // For a layout lacking only tvPager, the message ends in id/tvPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
