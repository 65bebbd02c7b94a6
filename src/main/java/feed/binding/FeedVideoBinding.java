/*
 * Binds the four views of the layout_feed_video layout: a first-frame image, a play image, a time
 * text and a StyledPlayerView. It works on its own through inflate, and as the nested video
 * binding that LifeDetailTopBinding.bind and MyLifeBinding.bind build from their layout_video
 * child.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garrovia.chat.feed.R;

public final class FeedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final StyledPlayerView videoView;

  public FeedVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVideoFirst,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvVideoTime,
      @NonNull StyledPlayerView videoView) {
    this.root = rootView;
    this.ivVideoFirst = ivVideoFirst;
    this.ivVideoPlay = ivVideoPlay;
    this.tvVideoTime = tvVideoTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied until it is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // When this runs inside another binding's bind, an exception thrown here passes out of that
    // outer bind unchanged. Its message then names an id from this layout, not from the outer one.
    missingId: {
      id = R.id.iv_video_first;
      ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The included root must itself be a ConstraintLayout, since the cast runs after all four
      // lookups succeed.
      return new FeedVideoBinding((ConstraintLayout) rootView, ivVideoFirst, ivVideoPlay,
          tvVideoTime, videoView);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
