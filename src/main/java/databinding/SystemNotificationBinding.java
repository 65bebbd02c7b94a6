/*
 * Binds the activity_systom_notification screen, whose root is a LinearLayout holding a title bar
 * and a LoadMoreRecyclerView. inflate creates the view tree and calls bind. bind resolves
 * recyclerView and then titleBar, throwing on the first one absent. A returned instance therefore
 * always has both references filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.widget.LoadMoreRecyclerView;

public final class SystemNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final BaseTitleBar titleBar;

  public SystemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root itself comes back because attachToRoot is false. When a parent is given,
    // it affects only the layout params.
    View root = inflater.inflate(R.layout.activity_systom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotificationBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The lookup is typed as LoadMoreRecyclerView, so the view carrying this id must be that
      // class or a subclass.
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout screens, this root is cast to LinearLayout. A different root
      // type throws a ClassCastException.
      return new SystemNotificationBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    // Only reached after a failed lookup. id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
