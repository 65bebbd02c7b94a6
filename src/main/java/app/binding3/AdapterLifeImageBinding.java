/*
 * Binds the adapter_life_image layout, whose root is itself a SquareImageView, so no child lookups
 * are needed. inflate creates the view and bind wraps it, storing that same view as both rootView
 * and image.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.SquareImageView;

public final class AdapterLifeImageBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  @NonNull
  public final SquareImageView image;

  public AdapterLifeImageBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLifeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the SquareImageView itself, not the parent. It
    // is attached manually only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_life_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root doubles as the image field, so rootView and image always refer to the same object.
    // A root of any other type fails this cast.
    SquareImageView id = (SquareImageView) rootView;

    return new AdapterLifeImageBinding((SquareImageView) rootView, id);
  }
}
