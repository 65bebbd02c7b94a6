/*
 * Binds the item_pay_platform layout, used by PayPlatformAdapter, to one final field per view with
 * an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the ConstraintLayout root of item_pay_platform with iconIv, titleTv and the CheckBox
 * check.
 */
public final class ItemPayPlatformBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CheckBox check;

  public ItemPayPlatformBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView titleTv, @NonNull CheckBox check) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.check = check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent. The parent
    // still shapes the layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pay_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPlatformBinding bind(@NonNull View rootView) {
    // Lookup order is iconIv, titleTv, check, with id updated first each time. A break therefore
    // carries the first missing id, and the later views go unchecked.
    int id;
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = (ImageView) d_2.a(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.check;
      // check must be a CheckBox in the layout, or this cast throws ClassCastException.
      CheckBox check = (CheckBox) d_2.a(rootView, id);
      if (check == null) {
        break missingId;
      }

      return new ItemPayPlatformBinding((ConstraintLayout) rootView, iconIv, titleTv, check);
    }
    // A layout missing both titleTv and check reports only titleTv, giving a message ending in
    // id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
