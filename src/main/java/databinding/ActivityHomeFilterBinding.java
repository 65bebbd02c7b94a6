/*
 * Binds the activity_home_filter layout, whose LinearLayout root holds a set of filter controls: a
 * text label, several ItemView rows, a SwitchButton, a SeekBarPressure and an EditTitleBar.
 * inflate produces the tree and passes its root to bind. bind resolves every child by id in the
 * same order as the constructor parameters before building the object. Any child it cannot resolve
 * stops the whole bind with a NullPointerException that names its resource, so a caller never
 * receives a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;
import com.garrovia.chat.common.view.SeekBarPressure;
import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ActivityHomeFilterBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ItemView itemAddress;

  @NonNull
  public final ItemView itemAssets;

  @NonNull
  public final ItemView itemHeight;

  @NonNull
  public final ItemView itemHometown;

  @NonNull
  public final ItemView itemTarget;

  @NonNull
  public final SwitchButton portraitVerifySwitch;

  @NonNull
  public final SeekBarPressure seekBarPressure;

  @NonNull
  public final EditTitleBar titleBar;

  /**
   * Every field is final and set only here, so the views a binding holds cannot be swapped after
   * construction.
   */
  public ActivityHomeFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull ItemView itemAddress, @NonNull ItemView itemAssets, @NonNull ItemView itemHeight,
      @NonNull ItemView itemHometown, @NonNull ItemView itemTarget,
      @NonNull SwitchButton portraitVerifySwitch, @NonNull SeekBarPressure seekBarPressure,
      @NonNull EditTitleBar titleBar) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.itemAddress = itemAddress;
    this.itemAssets = itemAssets;
    this.itemHeight = itemHeight;
    this.itemHometown = itemHometown;
    this.itemTarget = itemTarget;
    this.portraitVerifySwitch = portraitVerifySwitch;
    this.seekBarPressure = seekBarPressure;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and the call returns the layout root
    // itself. Attaching is done separately below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_home_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFilterBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress. Breaking out therefore reports exactly the
    // child that was missing, and no later lookups are tried. For example, a missing itemHeight
    // leaves itemHometown, itemTarget and the rest unchecked.
    missingId: {
      id = R.id.ageTv;
      TextView ageTv = (TextView) d_2.a(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.itemAddress;
      ItemView itemAddress = (ItemView) d_2.a(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.itemAssets;
      ItemView itemAssets = (ItemView) d_2.a(rootView, id);
      if (itemAssets == null) {
        break missingId;
      }

      id = R.id.itemHeight;
      ItemView itemHeight = (ItemView) d_2.a(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.itemHometown;
      ItemView itemHometown = (ItemView) d_2.a(rootView, id);
      if (itemHometown == null) {
        break missingId;
      }

      id = R.id.itemTarget;
      ItemView itemTarget = (ItemView) d_2.a(rootView, id);
      if (itemTarget == null) {
        break missingId;
      }

      id = R.id.portraitVerifySwitch;
      SwitchButton portraitVerifySwitch = (SwitchButton) d_2.a(rootView, id);
      if (portraitVerifySwitch == null) {
        break missingId;
      }

      // Each typed cast expects the view under this id to have the matching class. A different
      // widget under the same id raises ClassCastException rather than the missing-view error.
      id = R.id.seekBarPressure;
      SeekBarPressure seekBarPressure = (SeekBarPressure) d_2.a(rootView, id);
      if (seekBarPressure == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = (EditTitleBar) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityHomeFilterBinding((LinearLayout) rootView, ageTv, itemAddress, itemAssets,
          itemHeight, itemHometown, itemTarget, portraitVerifySwitch, seekBarPressure, titleBar);
    }
    // getResourceName turns the numeric id into its full package:type/name form, and that form is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
