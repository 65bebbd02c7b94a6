/*
 * Keeps typed references to the children of the item_sign layout so callers can reach them without
 * repeated lookups. The inflate methods build the layout and hand its root to bind. Callers can
 * also call bind directly on a view that is already inflated. bind resolves every required child
 * by ID before it constructs the holder. The fields are final and set once, so a binding reflects
 * the tree as it was at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCanGet;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSignIcon;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  public ItemSignBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clCanGet, @NonNull ImageView ivIcon, @NonNull ImageView ivSignIcon,
      @NonNull TextView tvDay, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.clCanGet = clCanGet;
    this.ivIcon = ivIcon;
    this.ivSignIcon = ivSignIcon;
    this.tvDay = tvDay;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters.
    // Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block while id still holds the ID
    // that failed. The exception below therefore names the first missing view in check order: if
    // both clCanGet and iv_icon are absent, only clCanGet is reported.
    missingId: {
      id = R.id.clCanGet;
      ConstraintLayout clCanGet = ViewBindings.findChildViewById(rootView, id);
      if (clCanGet == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_icon;
      ImageView ivSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIcon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of another class fails
      // here with ClassCastException rather than with the missing-ID message.
      return new ItemSignBinding((BLConstraintLayout) rootView, clCanGet, ivIcon, ivSignIcon,
          tvDay, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
