/*
 * Hand-written view binding for the fragment_life_list layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package databinding;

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
 * Implements androidx ViewBinding and looks views up with ViewBindings; the private constructor
 * leaves bind as the only source of instances.
 */
public final class FragmentLifeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  @NonNull
  public final FrameLayout layoutVideo;

  /**
   * Stores the list, the video container and the root once; all three are final.
   */
  private FragmentLifeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshEmptyRecyclerView list, @NonNull FrameLayout layoutVideo) {
    this.root = rootView;
    this.list = list;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLifeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false, because true would return parent, and bind would cast that to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_life_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static FragmentLifeListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception names whichever of the two views was
    // null.
    int id;
    // If list is missing, id is R.id.list and layoutVideo is never searched; if only layoutVideo
    // is missing, the message names it.
    missingId: {
      id = R.id.list;
      // The generic return type makes the cast to RefreshEmptyRecyclerView implicit, so a view of
      // another type throws ClassCastException on assignment.
      RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLifeListBinding((ConstraintLayout) rootView, list, layoutVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
