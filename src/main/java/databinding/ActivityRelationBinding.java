/*
 * Binds the activity_relation layout: a back image, a tab indicator, a ViewPager2 and two plain
 * views, viewFansRed and viewFriendsRed, all under a constraint root. The inflate overloads create
 * the layout and hand its top view to bind. bind looks up the five children and either returns the
 * binding or throws an exception with the name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRelationBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed only as View, so any view class with this id satisfies bind. Callers get only View
   * methods on it unless they cast it.
   */
  @NonNull
  public final View viewFansRed;

  @NonNull
  public final View viewFriendsRed;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackBar, @NonNull MagicIndicator magicIndicator,
      @NonNull View viewFansRed, @NonNull View viewFriendsRed, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.magicIndicator = magicIndicator;
    this.viewFansRed = viewFansRed;
    this.viewFriendsRed = viewFriendsRed;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps root as the layout's own top view. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The back image is looked up as R.id.iv_back_bar, the only snake_case id here. The other
      // ids match their field names.
      id = R.id.iv_back_bar;
      ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewFansRed;
      View viewFansRed = ViewBindings.findChildViewById(rootView, id);
      if (viewFansRed == null) {
        break missingId;
      }

      id = R.id.viewFriendsRed;
      View viewFriendsRed = ViewBindings.findChildViewById(rootView, id);
      if (viewFriendsRed == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout top view; any other type throws ClassCastException
      // here.
      return new ActivityRelationBinding((ConstraintLayout) rootView, ivBackBar, magicIndicator,
          viewFansRed, viewFriendsRed, viewPager2);
    }
    // id still holds the step that found null, and its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
