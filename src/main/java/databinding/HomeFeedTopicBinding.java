/*
 * Hand-written view binding for the home_feed_topic layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.feed.R;

/**
 * Unlike the bindings that store rootView, this one names its root field root; the constructor
 * still takes rootView and copies it there.
 */
public final class HomeFeedTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * Private, so callers go through inflate or bind, which reach it only after every lookup
   * returned a non-null view.
   */
  private HomeFeedTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView info, @NonNull RecyclerView rvTopic) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.info = info;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.home_feed_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static HomeFeedTopicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it holds the first id that
    // findChildViewById could not match; the checks go ivBg, info, rvTopic.
    missingId: {
      id = R.id.ivBg;
      // findChildViewById is generic, so no cast is written; a view of the wrong class still fails
      // with ClassCastException at this assignment.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rvTopic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the home_feed_topic root is not a
      // ConstraintLayout.
      return new HomeFeedTopicBinding((ConstraintLayout) rootView, ivBg, info, rvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
