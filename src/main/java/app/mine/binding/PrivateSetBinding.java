/*
 * Binds the activity_private_set layout: a title bar, four switches each paired with a label and a
 * description text, and one LinearLayout. The inflate overloads build a detached tree, attach it
 * when asked, and pass its root to bind, which resolves fourteen descendants one by one. The first
 * id that resolves to null stops the search and is reported by resource name in a
 * NullPointerException. Otherwise the views are wrapped in an immutable holder whose getRoot
 * returns the root bind was given.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class PrivateSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed LinearLayout under the id cl_video_call, while PermissionSetBinding reads the same id as
   * a ConstraintLayout. Each layout therefore fixes which class is valid, and a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout clVideoCall;

  /**
   * The switches and their text pairs share a naming scheme. hideVisitSwitch comes from
   * sb_hide_visit, with hideVisit and hideVisitDesc from tv_hide_visit and tv_hide_visit_desc;
   * home and level follow the same pattern.
   */
  @NonNull
  public final SwitchButton hideVisitSwitch;

  @NonNull
  public final SwitchButton homeSwitch;

  @NonNull
  public final SwitchButton levelSwitch;

  /**
   * Bound from the id sb_localtion, not sb_location; use that exact id when editing the layout.
   */
  @NonNull
  public final SwitchButton locationSwitch;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView hideVisit;

  @NonNull
  public final TextView hideVisitDesc;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView homeDesc;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelDesc;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationDesc;

  public PrivateSetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clVideoCall,
      @NonNull SwitchButton hideVisitSwitch, @NonNull SwitchButton homeSwitch,
      @NonNull SwitchButton levelSwitch, @NonNull SwitchButton locationSwitch,
      @NonNull BaseTitleBar titleBar, @NonNull TextView hideVisit, @NonNull TextView hideVisitDesc,
      @NonNull TextView home, @NonNull TextView homeDesc, @NonNull TextView level,
      @NonNull TextView levelDesc, @NonNull TextView location, @NonNull TextView locationDesc) {
    this.rootView = rootView;
    this.clVideoCall = clVideoCall;
    this.hideVisitSwitch = hideVisitSwitch;
    this.homeSwitch = homeSwitch;
    this.levelSwitch = levelSwitch;
    this.locationSwitch = locationSwitch;
    this.titleBar = titleBar;
    this.hideVisit = hideVisit;
    this.hideVisitDesc = hideVisitDesc;
    this.home = home;
    this.homeDesc = homeDesc;
    this.level = level;
    this.levelDesc = levelDesc;
    this.location = location;
    this.locationDesc = locationDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a detached inflate means bind always receives the layout root, not
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_private_set, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateSetBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is the field order, and the first failure ends the block. A layout missing
      // both sb_home and tv_location_desc is reported as missing sb_home only.
      id = R.id.cl_video_call;
      LinearLayout clVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCall == null) {
        break missingId;
      }

      id = R.id.sb_hide_visit;
      SwitchButton hideVisitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideVisitSwitch == null) {
        break missingId;
      }

      id = R.id.sb_home;
      SwitchButton homeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitch == null) {
        break missingId;
      }

      id = R.id.sb_level;
      SwitchButton levelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (levelSwitch == null) {
        break missingId;
      }

      id = R.id.sb_localtion;
      SwitchButton locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_hide_visit;
      TextView hideVisit = ViewBindings.findChildViewById(rootView, id);
      if (hideVisit == null) {
        break missingId;
      }

      id = R.id.tv_hide_visit_desc;
      TextView hideVisitDesc = ViewBindings.findChildViewById(rootView, id);
      if (hideVisitDesc == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.tv_home_desc;
      TextView homeDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeDesc == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_level_desc;
      TextView levelDesc = ViewBindings.findChildViewById(rootView, id);
      if (levelDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tv_location_desc;
      TextView locationDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationDesc == null) {
        break missingId;
      }

      // Reached only with all fourteen views non-null; the cast requires a ConstraintLayout root.
      return new PrivateSetBinding((ConstraintLayout) rootView, clVideoCall, hideVisitSwitch,
          homeSwitch, levelSwitch, locationSwitch, titleBar, hideVisit, hideVisitDesc, home,
          homeDesc, level, levelDesc, location, locationDesc);
    }
    // Runs only after a break, with id left at the failed lookup. getResourceName gives a
    // package:id/entry name, for example one ending in id/sb_level for a missing levelSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
