/*
 * Binds the activity_feed_love layout, rooted at a CoordinatorLayout: inflate builds the tree and
 * optionally adds it to a parent, then bind resolves ten descendants by id in a fixed order and
 * passes them with the cast root to the constructor. A missing descendant aborts with a
 * NullPointerException naming its resource, so callers never receive a partly filled holder.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.feed.R;

public final class ActivityFeedLoveBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  /**
   * Typed as plain View, so whatever class sits under tab_life satisfies the lookup.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tagDesc;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagNumber;

  /**
   * Assigns each argument to its field unchanged; the existence of the views is checked in bind,
   * not here.
   */
  public ActivityFeedLoveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backIcon, @NonNull ImageView headIcon,
      @NonNull ConstraintLayout topLayout, @NonNull RefreshEmptyRecyclerView list,
      @NonNull View tabDivider, @NonNull BaseTitleBar titleBar, @NonNull TextView tagDesc,
      @NonNull TextView tagName, @NonNull TextView tagNumber) {
    this.root = rootView;
    this.appBar = appBar;
    this.backIcon = backIcon;
    this.headIcon = headIcon;
    this.topLayout = topLayout;
    this.list = list;
    this.tabDivider = tabDivider;
    this.titleBar = titleBar;
    this.tagDesc = tagDesc;
    this.tagName = tagName;
    this.tagNumber = tagNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind.
    return root;
  }

  @NonNull
  public static ActivityFeedLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is done by the explicit
    // addView.
    View root = inflater.inflate(R.layout.activity_feed_love, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedLoveBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Setting id ahead of each lookup makes the code after the block report whichever view
      // stopped the chain, for example iv_back when the app bar exists but the back icon does not.
      id = R.id.appbar;
      // findChildViewById walks rootView's children and their descendants; rootView itself is not
      // matched.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.list;
      // A view under list of a class other than RefreshEmptyRecyclerView throws ClassCastException
      // here, not the missing-view error.
      RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tab_life;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      TextView tagDesc = ViewBindings.findChildViewById(rootView, id);
      if (tagDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tv_tag_number;
      TextView tagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tagNumber == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new ActivityFeedLoveBinding((CoordinatorLayout) rootView, appBar, backIcon, headIcon,
          topLayout, list, tabDivider, titleBar, tagDesc, tagName, tagNumber);
    }
    // getResourceName gives package:type/entry, so the message for a missing tv_tag_number ends in
    // id/tv_tag_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
