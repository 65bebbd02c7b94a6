/*
 * Binds the base_list layout: a title bar (toolbar) over a refreshable list with its empty and
 * no-network states (stateView, a RefreshEmptyRecyclerView). bind throws naming the first id it
 * cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.common.widget.BaseTitleBar;

/**
 * Holds the list screen's LinearLayout root, privately, along with the BaseTitleBar and the
 * RefreshEmptyRecyclerView. The private constructor means instances come only from bind.
 */
public final class BaseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleBar toolbar;

  @NonNull
  public final RefreshEmptyRecyclerView stateView;

  private BaseListBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar toolbar,
      @NonNull RefreshEmptyRecyclerView stateView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is not attached during inflation. A true
    // attachToParent adds it next and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go toolbar then stateView, with id set before each, so the exception names toolbar
    // if it is missing, and names stateView only when toolbar was found.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches the root's children, not the root itself. The
      // assignment casts the result, so a view of another class throws ClassCastException.
      BaseTitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.stateView;
      RefreshEmptyRecyclerView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new BaseListBinding((LinearLayout) rootView, toolbar, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
