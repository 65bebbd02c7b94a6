/*
 * Binds the item_user_banner_video layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.garrovia.chat.common.view.player.SimplePlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the three views of one inflated banner video item. The constructor is private, so
 * instances come only from bind, and every field is non-null once built.
 */
public final class ItemUserBannerVideoBinding implements c_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimplePlayerView playerView;

  @NonNull
  public final ImageView ivVideoFirst;

  private ItemUserBannerVideoBinding(@NonNull FrameLayout rootView, @NonNull SimplePlayerView playerView, @NonNull ImageView ivVideoFirst) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.ivVideoFirst = ivVideoFirst;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params without adding it. When attachToParent is true the root is added by hand below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_user_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBannerVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that just failed.
    missingId: {
      id = R.id.playerView;
      SimplePlayerView playerView = (SimplePlayerView) d_2.a(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.ivVideoFirst;
      ImageView ivVideoFirst = (ImageView) d_2.a(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemUserBannerVideoBinding((FrameLayout) rootView, playerView, ivVideoFirst);
    }
    // For example, if playerView is found but ivVideoFirst is not, id is R.id.ivVideoFirst and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
