/*
 * Binds the layout_tab_title layout: a tab's title text and the view that marks the selected tab,
 * under a LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;

/**
 * Implements androidx ViewBinding directly and looks views up with ViewBindings.findChildViewById.
 * Its generic return is assigned to each typed local without an explicit cast.
 */
public final class LayoutTabTitleBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView tvTitle;

  public LayoutTabTitleBinding(@NonNull LinearLayout rootView, @NonNull View indicatorView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorView;
      // findChildViewById searches within the root's children, so an id set on the root itself is
      // not matched. A root that is not a ViewGroup yields null and leads to the error path naming
      // indicatorView.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The inferred generic return is cast to TextView on assignment. A view of another type with
      // this id therefore throws ClassCastException here, before the null check.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTabTitleBinding((LinearLayout) rootView, indicatorView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
