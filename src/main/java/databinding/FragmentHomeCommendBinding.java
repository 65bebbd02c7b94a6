/*
 * Gathers every view the fragment_home_commend layout needs into one object. These are the
 * coordinator root, the app bar and collapsing toolbar, a tab row with its indicator and pager, a
 * list, an error panel, and a set of icons, texts and background-styled layouts. The inflate
 * overloads build the layout and pass its top view to bind. bind looks up twenty-two children by
 * id in a fixed order and either returns the full binding or throws an exception naming the first
 * id it could not find. One child, noNetworkLayout, is held as its own nested binding rather than
 * as a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.binding3.NoNetworkBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeCommendBinding implements ViewBinding {

  /**
   * This is the top view of the inflated layout. getRoot returns it, and bind casts the view it
   * receives to CoordinatorLayout to fill it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bagIv;

  @NonNull
  public final RelativeLayout bagLayout;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView closeIv1;

  @NonNull
  public final BLRelativeLayout editLayout;

  @NonNull
  public final TextView editSubtitleTv;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final BLRelativeLayout locationLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds a binding for an included layout instead of a plain view, so that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView signDot;

  @NonNull
  public final ImageView signIv;

  /**
   * Filled from the view whose id is R.id.tab_layout, which is not spelled like the field.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final BLTextView tvToGet;

  @NonNull
  public final BLTextView tvToOpen;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references and does no lookup or checking. Views passed here directly are
   * taken as they are.
   */
  public FragmentHomeCommendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amountTv, @NonNull AppBarLayout appBar, @NonNull ImageView bagIv,
      @NonNull RelativeLayout bagLayout, @NonNull ConstraintLayout clError,
      @NonNull ImageView closeIv, @NonNull ImageView closeIv1, @NonNull BLRelativeLayout editLayout,
      @NonNull TextView editSubtitleTv, @NonNull ImageView filterIv,
      @NonNull BLRelativeLayout locationLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull NoNetworkBinding noNetworkLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView signDot, @NonNull ImageView signIv, @NonNull RelativeLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvLocation,
      @NonNull BLTextView tvToGet, @NonNull BLTextView tvToOpen, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.appBar = appBar;
    this.bagIv = bagIv;
    this.bagLayout = bagLayout;
    this.clError = clError;
    this.closeIv = closeIv;
    this.closeIv1 = closeIv1;
    this.editLayout = editLayout;
    this.editSubtitleTv = editSubtitleTv;
    this.filterIv = filterIv;
    this.locationLayout = locationLayout;
    this.magicIndicator = magicIndicator;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.signDot = signDot;
    this.signIv = signIv;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvLocation = tvLocation;
    this.tvToGet = tvToGet;
    this.tvToOpen = tvToOpen;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root therefore gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout parameters. Passing false keeps
    // root pointing at the layout's own top view, which bind requires, rather than at the parent.
    View root = inflater.inflate(R.layout.fragment_home_commend, parent, false);
    if (attachToParent) {
      // Runs only when attaching is asked for, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup searches the subtree under rootView, and the checks follow field order. If both
    // signIv and viewPager are absent, the break happens at signIv, and only that name reaches the
    // message.
    missingId: {
      id = R.id.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bagIv;
      ImageView bagIv = ViewBindings.findChildViewById(rootView, id);
      if (bagIv == null) {
        break missingId;
      }

      id = R.id.bagLayout;
      RelativeLayout bagLayout = ViewBindings.findChildViewById(rootView, id);
      if (bagLayout == null) {
        break missingId;
      }

      id = R.id.clError;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeIv1;
      ImageView closeIv1 = ViewBindings.findChildViewById(rootView, id);
      if (closeIv1 == null) {
        break missingId;
      }

      id = R.id.editLayout;
      BLRelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editSubtitleTv;
      TextView editSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (editSubtitleTv == null) {
        break missingId;
      }

      id = R.id.filterIv;
      ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      BLRelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      // Kept as a plain View, so any top view type in the included layout passes this check. A
      // missing include is reported under R.id.noNetworkLayout before any nested binding is made.
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // This wrapping comes after the null check, so NoNetworkBinding.bind is never given null.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signDot;
      ImageView signDot = ViewBindings.findChildViewById(rootView, id);
      if (signDot == null) {
        break missingId;
      }

      id = R.id.signIv;
      ImageView signIv = ViewBindings.findChildViewById(rootView, id);
      if (signIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvToGet;
      BLTextView tvToGet = ViewBindings.findChildViewById(rootView, id);
      if (tvToGet == null) {
        break missingId;
      }

      id = R.id.tvToOpen;
      BLTextView tvToOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpen == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout. Otherwise this line
      // throws ClassCastException even though every child was found.
      return new FragmentHomeCommendBinding((CoordinatorLayout) rootView, amountTv, appBar, bagIv,
          bagLayout, clError, closeIv, closeIv1, editLayout, editSubtitleTv, filterIv,
          locationLayout, magicIndicator, binding_noNetworkLayout, recyclerView, signDot, signIv,
          tabLayout, toolbarLayout, tvLocation, tvToGet, tvToOpen, viewPager);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // turns that id into its full resource name, so the message ends with a name such as one
    // ending in id/amountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
