/*
 * Binds the item_pick_photo layout, one tile of PickPhotoAdapter: the photo, the video marker and
 * the delete button under a FrameLayout root. bind throws NullPointerException naming the first
 * view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;

public final class ItemPickPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Public, so a caller can assemble the binding from existing views without the null checks in
   * bind.
   */
  public ItemPickPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageIv,
      @NonNull ImageView ivVideo, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.ivVideo = ivVideo;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only sets layout params, and
    // addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pick_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickPhotoBinding bind(@NonNull View rootView) {
    int id;
    // imageIv, ivVideo and ivDelete are checked in that order; if the video marker and the delete
    // button were both missing, the message would name ivVideo.
    missingId: {
      id = R.id.imageIv;
      // Searches the root's subtree below the root; the generic result takes its type from the
      // ImageView variable.
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Only reached with all three image views non-null; the root must be a FrameLayout.
      return new ItemPickPhotoBinding((FrameLayout) rootView, imageIv, ivVideo, ivDelete);
    }
    // The full resource name of the failed id is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
