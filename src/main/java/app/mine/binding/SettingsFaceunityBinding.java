/*
 * Binds the layout that combines a texture surface, an effects panel, an image and a title bar,
 * and gives callers typed access to each. inflate builds the layout and passes it to bind. bind
 * looks up the four children by id in a fixed order and throws at the first one it cannot find.
 * The root must be a RelativeLayout.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class SettingsFaceunityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.effectIv, the field's own name.
   */
  @NonNull
  public final ImageView effectIv;

  @NonNull
  public final FaceUnityEffectsView faceUnityView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final BaseTitleBar titleBar;

  public SettingsFaceunityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView effectIv,
      @NonNull FaceUnityEffectsView faceUnityView, @NonNull TextureView textureView,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.effectIv = effectIv;
    this.faceUnityView = faceUnityView;
    this.textureView = textureView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFaceunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFaceunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand below, not by the inflater, so root stays the inflated
    // layout that bind receives.
    View root = inflater.inflate(R.layout.activity_settings_faceunity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFaceunityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order effectIv, faceUnityView, textureView, titleBar; the first null
    // leaves the block with id still set to that view's id.
    missingId: {
      id = R.id.effectIv;
      ImageView effectIv = ViewBindings.findChildViewById(rootView, id);
      if (effectIv == null) {
        break missingId;
      }

      id = R.id.faceUnityView;
      FaceUnityEffectsView faceUnityView = ViewBindings.findChildViewById(rootView, id);
      if (faceUnityView == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new SettingsFaceunityBinding((RelativeLayout) rootView, effectIv, faceUnityView,
          textureView, titleBar);
    }
    // Only a failed lookup reaches here, and the message carries the resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
