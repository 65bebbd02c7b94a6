/*
 * Binds item_recent_contact_task, whose only required child is a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree, and bind checks that one child before building
 * the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.home.R;

public final class RecentContactTaskItemBinding implements r2.c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecentContactTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout root rather than the parent, and bind receives
    // the view it expects.
    View root = inflater.inflate(R.layout.item_recent_contact_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactTaskItemBinding bind(@NonNull View rootView) {
    // With a single child there is no chain of lookups, so a plain if takes the place of the
    // labeled block that the other bindings use.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = (RecyclerView) r2.d_2.a(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the RecyclerView lookup was non-null. The root must be a ConstraintLayout,
    // or the cast fails.
    return new RecentContactTaskItemBinding((ConstraintLayout) rootView, recyclerView);
  }
}
