/*
 * Wraps the fragment_commend_list layout, whose root view is itself a RefreshEmptyRecyclerView, so
 * no child lookup is needed. bind only checks for a null root and casts it, and inflate creates
 * the view and passes it to bind.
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

public final class FragmentCommendListBinding implements c_2 {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public FragmentCommendListBinding(@NonNull RefreshEmptyRecyclerView rootView,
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
  public static FragmentCommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_commend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommendListBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would pass both casts
    // and be stored. The check stops that and gives a NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and recyclerView end up as the same object, so either field refers to the one view
    // in the layout.
    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    return new FragmentCommendListBinding((RefreshEmptyRecyclerView) rootView, recyclerView);
  }
}
