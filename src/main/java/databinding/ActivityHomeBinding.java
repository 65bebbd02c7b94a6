/*
 * Gives typed access to the activity_home layout, a FrameLayout root that holds a
 * HomeBottomNavigation and a ViewPager2. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order. It either returns the filled binding or throws
 * a NullPointerException that carries the resource name of the first child it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.home.R;
import com.garrovia.chat.home.ui.home.widget.HomeBottomNavigation;

import r2.c_2;
import r2.d_2;

public final class ActivityHomeBinding implements c_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HomeBottomNavigation bottomNav;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityHomeBinding(@NonNull FrameLayout rootView,
      @NonNull HomeBottomNavigation bottomNav, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null the shared throw below reports
      // that exact child. If both children were missing, only bottom_nav would be named, because
      // the break skips the viewPager lookup.
      id = R.id.bottom_nav;
      HomeBottomNavigation bottomNav = (HomeBottomNavigation) d_2.a(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) d_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root cast expects the layout's top
      // view to be a FrameLayout, and any other type raises ClassCastException here.
      return new ActivityHomeBinding((FrameLayout) rootView, bottomNav, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
