/*
 * Binds the video_player layout: the player view, the first-frame cover and the play control
 * under a FrameLayout root.
 */
package app.binding3;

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
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Unlike the other bindings here, it implements androidx ViewBinding directly and looks up views
 * with ViewBindings.findChildViewById. rootView is public, so callers can reach the FrameLayout
 * without getRoot.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final ImageView ivControl;

  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView playerView,
      @NonNull ImageView ivVideoFirst, @NonNull ImageView ivControl) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.ivVideoFirst = ivVideoFirst;
    this.ivControl = ivControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. When attachToParent is true the root is
    // added afterwards, so a null parent must come with false.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id ends as the id of the first lookup that returned null, so the message names ivVideoFirst,
    // say, when playerView is found and ivVideoFirst is not.
    missingId: {
      id = R.id.playerView;
      // findChildViewById searches the root's children rather than the root itself. The assignment
      // casts the result to StyledPlayerView, so a view of another class under this id throws
      // ClassCastException.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.ivVideoFirst;
      ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      id = R.id.ivControl;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      return new VideoPlayerBinding((FrameLayout) rootView, playerView, ivVideoFirst, ivControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
