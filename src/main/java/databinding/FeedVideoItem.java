/*
 * Hand-written view binding for the fragment_praise_log layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.feed.R;

/**
 * Implements androidx ViewBinding directly and uses ViewBindings for lookups. The class inflates
 * fragment_praise_log, and its private constructor means instances come only from bind.
 */
public final class FeedVideoItem implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RefreshEmptyRecyclerView pageLayout;

  private FeedVideoItem(@NonNull FrameLayout rootView, @NonNull RefreshEmptyRecyclerView pageLayout) {
    this.root = rootView;
    this.pageLayout = pageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedVideoItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedVideoItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // FrameLayout; with true it would be parent.
    View root = inflater.inflate(R.layout.fragment_praise_log, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static FeedVideoItem bind(@NonNull View rootView) {
    // Holds the id whose name goes into the exception after a break.
    int id;
    missingId: {
      id = R.id.pageLayout;
      // findChildViewById is generic, so the cast to RefreshEmptyRecyclerView is implicit at this
      // assignment; a view of another type throws ClassCastException here.
      RefreshEmptyRecyclerView pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FeedVideoItem((FrameLayout) rootView, pageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
