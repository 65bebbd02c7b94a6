/*
 * Binds the item_home_sign layout: a background-styled constraint root holding an icon, a signed
 * mark and two texts. The inflate overloads create the item and pass its top view to bind, which
 * looks up the four children. bind either returns the binding or throws an exception naming the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeSignBinding implements ViewBinding {

  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * Looked up under R.id.iv_icon. The next three fields come from the ids iv_signed, tv_day and
   * tv_num, whose spelling differs from the field names.
   */
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView signedIv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView numTv;

  public ItemHomeSignBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView iconIv,
      @NonNull ImageView signedIv, @NonNull TextView dayTv, @NonNull TextView numTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.signedIv = signedIv;
    this.dayTv = dayTv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only to get layout parameters keeps root as the item's own view. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_home_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iv_signed;
      ImageView signedIv = ViewBindings.findChildViewById(rootView, id);
      if (signedIv == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // A layout whose top view is not a BLConstraintLayout fails this cast, even after all four
      // lookups have succeeded.
      return new ItemHomeSignBinding((BLConstraintLayout) rootView, iconIv, signedIv, dayTv,
          numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
