/*
 * Hand-written view binding for the user_life layout (ids as the callers name the fields); bind looks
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

import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.feed.R;

/**
 * Binds the user_life layout's ConstraintLayout root to its two child views; the private
 * constructor runs only once both lookups succeed.
 */
public final class UserLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RefreshEmptyRecyclerView contentLayout;

  @NonNull
  public final FrameLayout layoutVideo;

  private UserLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshEmptyRecyclerView contentLayout, @NonNull FrameLayout layoutVideo) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the root itself with LayoutParams built for
    // parent; adding it is left to the check below, which needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static UserLifeBinding bind(@NonNull View rootView) {
    int id;
    // contentLayout is looked up before layoutVideo, so when both are missing the message names
    // R.id.contentLayout; each null breaks out with id already set.
    missingId: {
      id = R.id.contentLayout;
      RefreshEmptyRecyclerView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new UserLifeBinding((ConstraintLayout) rootView, contentLayout, layoutVideo);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
