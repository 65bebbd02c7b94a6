/*
 * Hand-written view binding for the activity_user_life layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.feed.R;

/**
 * Holds the inflated root and its two children. The constructor is private, so instances come only
 * from bind. Each field is final and is set once there.
 */
public final class ActivityUserLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final FrameLayout layoutFeed;

  private ActivityUserLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleBar titleBar, @NonNull FrameLayout layoutFeed) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.layoutFeed = layoutFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not resolved against any container
    // until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. Passing parent still lets it build the root's layout params,
    // and the root is then added by hand. So attachToParent set to true with a null parent fails
    // at parent.addView.
    View root = inflater.inflate(R.layout.activity_user_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static ActivityUserLifeBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the first view that was not
    // found. If titleBar and layout_feed are both absent, only titleBar is reported.
    int id;
    missingId: {
      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layout_feed;
      FrameLayout layoutFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeed == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view message.
      return new ActivityUserLifeBinding((ConstraintLayout) rootView, titleBar, layoutFeed);
    }
    // getResourceName returns the full name, made of the package followed by ":id/layout_feed" for
    // example. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
