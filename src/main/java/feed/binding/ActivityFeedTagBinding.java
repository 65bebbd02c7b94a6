/*
 * Binds the activity_feed_tag layout, rooted at a CoordinatorLayout: inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves eleven descendants by
 * id, including a MagicIndicator, a ViewPager2 and a MaterialButton. Lookups stop at the first id
 * that returns null and throw a NullPointerException with its resource name, so a returned holder
 * always has every field set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.feed.R;
import com.noober.background.view.BLTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFeedTagBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton postButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Resolved from tab_life; the lookup accepts only a MagicIndicator there, otherwise the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final BLTextView tagDesc;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagNumber;

  /**
   * Typed as plain View, so any view class under vEmpty is accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind checks that the views exist; this constructor just stores them.
   */
  public ActivityFeedTagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton postButton,
      @NonNull ImageView backIcon, @NonNull ConstraintLayout topLayout,
      @NonNull MagicIndicator tabIndicator, @NonNull BaseTitleBar titleBar,
      @NonNull BLTextView tagDesc, @NonNull TextView tagName, @NonNull TextView tagNumber,
      @NonNull View emptyView, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.appBar = appBar;
    this.postButton = postButton;
    this.backIcon = backIcon;
    this.topLayout = topLayout;
    this.tabIndicator = tabIndicator;
    this.titleBar = titleBar;
    this.tagDesc = tagDesc;
    this.tagName = tagName;
    this.tagNumber = tagNumber;
    this.emptyView = emptyView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind.
    return root;
  }

  @NonNull
  public static ActivityFeedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent; addView below
    // then performs the actual attach.
    View root = inflater.inflate(R.layout.activity_feed_tag, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTagBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so after a break id names the first absent view,
      // for example btn_post when appbar exists but the post button does not.
      id = R.id.appbar;
      // findChildViewById searches below rootView only and returns null outright if rootView is
      // not a ViewGroup.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_post;
      MaterialButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tab_life;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      // tagDesc must be a BLTextView, a narrower type than the plain TextView used for the name
      // and number.
      BLTextView tagDesc = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // CoordinatorLayout.
      return new ActivityFeedTagBinding((CoordinatorLayout) rootView, appBar, postButton, backIcon,
          topLayout, tabIndicator, titleBar, tagDesc, tagName, tagNumber, emptyView, viewPager);
    }
    // getResourceName turns id into a package:type/entry string; a missing vp_type, the last
    // lookup, yields a message ending in id/vp_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
