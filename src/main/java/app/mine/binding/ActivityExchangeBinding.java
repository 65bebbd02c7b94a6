/*
 * Binds the activity_exchange layout to typed references for its RelativeLayout root and five
 * children: two TextViews, a RecyclerView, a NestedScrollView and a BaseTitleBar. inflate inflates
 * the layout and delegates to bind, which resolves each child by ID and fails fast on the first
 * one it cannot find. The instance only holds references, so any view state is kept in the views
 * themselves.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

/** ViewBinding for activity_exchange */
public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView balanceTv;

  @NonNull public final TextView exchangeTv;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final BaseTitleBar titleBar;

  public ActivityExchangeBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTv,
      @NonNull TextView exchangeTv, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.exchangeTv = exchangeTv;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing jumps out of this block with id set to the ID that failed. The
    // lookup order is balanceTv, exchangeTv, recyclerView, scrollView, titleBar. For example, if
    // both recyclerView and titleBar were missing, only recyclerView would be reported.
    missingId: {
      id = R.id.balanceTv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.exchangeTv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // BaseTitleBar is a project widget. If the view under titleBar is a different class, the
      // implicit cast in this assignment throws ClassCastException instead of taking the
      // missing-ID path.
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root passed to bind must itself be a RelativeLayout, or this cast fails after all five
      // children were found.
      return new ActivityExchangeBinding((RelativeLayout) rootView, balanceTv, exchangeTv,
          recyclerView, scrollView, titleBar);
    }
    // The exception message carries the resource name of the ID that failed, not its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView by hand means bind always receives
    // the layout's own root. It never receives the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
