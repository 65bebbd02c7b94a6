/*
 * Gives typed fields for the item_home_sign37 layout, a ConstraintLayout root with two images and
 * two text views. inflate builds the tree and calls bind. bind looks each child up by id in order
 * and either returns the complete binding or throws a NullPointerException that names the first
 * child it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ItemHomeSign37Binding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIsSign;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  public ItemHomeSign37Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIsSign, @NonNull TextView tvDay, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIsSign = ivIsSign;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSign37Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSign37Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so the returned view is the layout root.
    // attachToParent true adds it manually and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_sign37, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSign37Binding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    // id is refreshed before every lookup, so the single throw after the block always names the
    // lookup that returned null. Ids after the first missing one are never tried.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_is_sign;
      ImageView ivIsSign = (ImageView) d_2.a(rootView, id);
      if (ivIsSign == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) d_2.a(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) d_2.a(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemHomeSign37Binding((ConstraintLayout) rootView, ivIcon, ivIsSign, tvDay,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
