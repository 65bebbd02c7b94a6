/*
 * Binds the item_entertainment layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Nine final references: the ConstraintLayout root, two ImageViews, an ExoPlayer StyledPlayerView,
 * four TextViews and a RecyclerView.
 */
public final class ItemEntertainmentBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Filled from the layout id video_view, not an id named playerView; the field name and the id
   * differ, so renaming either needs a matching change in bind.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Read from R.id.tvVideGuide, with the same spelling as the field; renaming one without the
   * other breaks bind.
   */
  @NonNull
  public final TextView tvVideGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnCall;

  /**
   * Private; bind passes nine positional arguments, and tvNickName, tvStatus, tvVideGuide and
   * btnCall share the TextView type, so the compiler does not catch a change in their order.
   */
  private ItemEntertainmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull StyledPlayerView playerView, @NonNull ImageView cover, @NonNull TextView tvNickName, @NonNull TextView tvStatus, @NonNull TextView tvVideGuide, @NonNull RecyclerView recyclerView, @NonNull TextView btnCall) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.playerView = playerView;
    this.cover = cover;
    this.tvNickName = tvNickName;
    this.tvStatus = tvStatus;
    this.tvVideGuide = tvVideGuide;
    this.recyclerView = recyclerView;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params and attaching comes after; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntertainmentBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order; id holds the current one, so a break reports exactly the
    // first absent view.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) d_2.a(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // This step reads R.id.video_view into playerView; the cast throws ClassCastException if
      // that view is not a StyledPlayerView.
      id = R.id.video_view;
      StyledPlayerView playerView = (StyledPlayerView) d_2.a(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = (ImageView) d_2.a(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) d_2.a(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVideGuide;
      TextView tvVideGuide = (TextView) d_2.a(rootView, id);
      if (tvVideGuide == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = (TextView) d_2.a(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // Needs the item_entertainment root to be a ConstraintLayout, else ClassCastException.
      return new ItemEntertainmentBinding((ConstraintLayout) rootView, ivBg, playerView, cover, tvNickName, tvStatus, tvVideGuide, recyclerView, btnCall);
    }
    // Example: if recyclerView is absent, the six checks before it pass, id is R.id.recyclerView,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
