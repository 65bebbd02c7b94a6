/*
 * Binds the activity_feedback layout to typed references for its LinearLayout root and four
 * children: an EditText, a RecyclerView, a TextView and an EditTitleBar. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each child in turn and throws on the
 * first ID it cannot find, so a returned instance always has all four views.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.mine.R;

/** ViewBinding for activity_feedback */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final EditText contentEdit;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView subtitleTv;

  @NonNull public final EditTitleBar titleBar;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleTv,
      @NonNull EditTitleBar titleBar) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.recyclerView = recyclerView;
    this.subtitleTv = subtitleTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup finds nothing, it breaks out of this block with id set to that ID. The lookups
    // are checked in the order contentEdit, recyclerView, subtitleTv, titleBar.
    missingId: {
      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // EditTitleBar is a project widget. A view of another class under titleBar fails with
      // ClassCastException at this assignment, not with the missing-ID exception.
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Binding this class to a layout whose root is
      // another type fails here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, contentEdit, recyclerView,
          subtitleTv, titleBar);
    }
    // The exception names the missing view's resource name, so a layout change that drops one of
    // these IDs is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built. Attaching is done separately,
    // and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
