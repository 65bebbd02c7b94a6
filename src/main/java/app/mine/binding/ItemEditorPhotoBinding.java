/*
 * Turns the item_editor_photo layout into a binding that holds its RelativeLayout root and four
 * child views in final fields. inflate creates the view tree, optionally adds it to a parent, then
 * hands it to bind. bind resolves checkingTv, deleteIv, imageIv and warningIv in that order and
 * throws for the first one it cannot find.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.SquareImageView;
import com.garrovia.chat.mine.R;

public final class ItemEditorPhotoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView checkingTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final SquareImageView imageIv;

  @NonNull
  public final ImageView warningIv;

  /**
   * Keeps the arguments unchecked. bind is the path that proves each one exists and sits below
   * rootView.
   */
  public ItemEditorPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView checkingTv,
      @NonNull ImageView deleteIv, @NonNull SquareImageView imageIv, @NonNull ImageView warningIv) {
    this.rootView = rootView;
    this.checkingTv = checkingTv;
    this.deleteIv = deleteIv;
    this.imageIv = imageIv;
    this.warningIv = warningIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the RelativeLayout root gets layout params built by that parent even
    // when it is not attached here. This matters when the caller attaches the view later itself.
    View root = inflater.inflate(R.layout.item_editor_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkingTv;
      TextView checkingTv = ViewBindings.findChildViewById(rootView, id);
      if (checkingTv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      // imageIv must be a SquareImageView, not only an ImageView. A plain ImageView with this id
      // makes the assignment throw ClassCastException.
      SquareImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.warningIv;
      ImageView warningIv = ViewBindings.findChildViewById(rootView, id);
      if (warningIv == null) {
        break missingId;
      }

      return new ItemEditorPhotoBinding((RelativeLayout) rootView, checkingTv, deleteIv, imageIv,
          warningIv);
    }
    // Example: if deleteIv is missing, checkingTv was found and id still holds R.id.deleteIv. The
    // message then ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
