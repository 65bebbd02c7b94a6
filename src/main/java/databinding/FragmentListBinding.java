/*
 * Binds the fragment_list layout, whose top view is itself the RefreshEmptyRecyclerView. As a
 * result, the rootView and recyclerView fields refer to the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.home.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentListBinding implements ViewBinding {

  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public FragmentListBinding(@NonNull RefreshEmptyRecyclerView rootView,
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
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail. The only checks are this explicit null test and
    // the cast below, which throws ClassCastException if the view is of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made; the root is reused as the list, so getRoot and recyclerView return the
    // same instance.
    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    return new FragmentListBinding((RefreshEmptyRecyclerView) rootView, recyclerView);
  }
}
