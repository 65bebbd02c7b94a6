/*
 * Binds the fragment_entertainment_list layout, whose root is a single RefreshEmptyRecyclerView.
 * bind does no child lookups and exposes that same view as both rootView and recyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.home.R;

import r2.c_2;

public final class FragmentEntertainmentListBinding implements c_2 {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public FragmentEntertainmentListBinding(@NonNull RefreshEmptyRecyclerView rootView,
      @NonNull RefreshEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RefreshEmptyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done afterwards by addView, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entertainment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntertainmentListBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a null root from being
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    // Both arguments are the same view, so rootView and recyclerView always refer to one object.
    return new FragmentEntertainmentListBinding((RefreshEmptyRecyclerView) rootView,
        recyclerView);
  }
}
