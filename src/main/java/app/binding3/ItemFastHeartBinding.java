/*
 * Gives typed access to the views of the item_fast_heart layout: the name text, the pick check box
 * and a PortraitView. Inflation goes through the three-argument inflate, which delegates to bind,
 * and bind can also wrap a view inflated elsewhere. Lookups run nameTv, pickCb, portraitIv in that
 * order. The first one not found stops binding with a NullPointerException naming its id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.PortraitView;

import r2.c_2;
import r2.d_2;

public final class ItemFastHeartBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CheckBox pickCb;

  @NonNull
  public final PortraitView portraitIv;

  public ItemFastHeartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTv,
      @NonNull CheckBox pickCb, @NonNull PortraitView portraitIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.pickCb = pickCb;
    this.portraitIv = portraitIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives a view carrying layout params made by the
    // parent; adding it is left to the flag, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_fast_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pickCb;
      CheckBox pickCb = (CheckBox) d_2.a(rootView, id);
      if (pickCb == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      // Each found view is cast to its field's type, so an id that points at a view of another
      // class throws ClassCastException here rather than the missing-view exception.
      PortraitView portraitIv = (PortraitView) d_2.a(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      return new ItemFastHeartBinding((ConstraintLayout) rootView, nameTv, pickCb, portraitIv);
    }
    // Reached only through a break, so id is the one whose lookup came back null; getResourceName
    // turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
