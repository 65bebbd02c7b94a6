/*
 * Binds the item_home_pic layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ItemHomePicBinding implements c_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Private, so instances come only from inflate or bind with both image views already checked for
   * null.
   */
  private ItemHomePicBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoIv, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params; it is attached by the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePicBinding bind(@NonNull View rootView) {
    int id;
    // photoIv is looked up before ivVideo, so when both are missing the message names photoIv.
    missingId: {
      id = R.id.photoIv;
      ImageView photoIv = (ImageView) d_2.a(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = (ImageView) d_2.a(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null; the root must be a FrameLayout or this
      // cast throws.
      return new ItemHomePicBinding((FrameLayout) rootView, photoIv, ivVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
