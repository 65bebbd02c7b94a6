/*
 * Holds typed references to every required view of the item_who_see_me_list layout, so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree and then hands its root
 * to bind, which resolves fifteen descendants in a fixed order and passes them to the constructor.
 * bind can also be called directly on a root inflated elsewhere. The result is immutable: all
 * fields are final and set once, and getRoot returns the same view bind received. A missing view
 * stops binding with a NullPointerException naming the first absent id.
 */
package app.mine.binding;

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

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;
import com.garrovia.chat.mine.R;

/**
 * Each displayed element comes in two copies: a plain view and a view suffixed Blurry with its own
 * id. Both copies are required, so a layout lacking either one fails in bind.
 */
public final class WhoSeeMeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.ivPortrait, the field's own name.
   */
  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBlurry;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout llContentBlurry;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentBlurry;

  @NonNull
  public final UserSexView tvGender;

  @NonNull
  public final UserSexView tvGenderBlurry;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameBlurry;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvReadCountBlurry;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeBlurry;

  public WhoSeeMeItemBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivPortrait,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipBlurry,
      @NonNull ConstraintLayout llContent, @NonNull ConstraintLayout llContentBlurry,
      @NonNull TextView tvContent, @NonNull TextView tvContentBlurry,
      @NonNull UserSexView tvGender, @NonNull UserSexView tvGenderBlurry,
      @NonNull TextView tvNickName, @NonNull TextView tvNickNameBlurry,
      @NonNull TextView tvReadCount, @NonNull TextView tvReadCountBlurry,
      @NonNull TextView tvTime, @NonNull TextView tvTimeBlurry) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.ivVip = ivVip;
    this.ivVipBlurry = ivVipBlurry;
    this.llContent = llContent;
    this.llContentBlurry = llContentBlurry;
    this.tvContent = tvContent;
    this.tvContentBlurry = tvContentBlurry;
    this.tvGender = tvGender;
    this.tvGenderBlurry = tvGenderBlurry;
    this.tvNickName = tvNickName;
    this.tvNickNameBlurry = tvNickNameBlurry;
    this.tvReadCount = tvReadCount;
    this.tvReadCountBlurry = tvReadCountBlurry;
    this.tvTime = tvTime;
    this.tvTimeBlurry = tvTimeBlurry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * be resolved against. Use the three-argument form when the row goes into a container.
   */
  @NonNull
  public static WhoSeeMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoSeeMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand below, so bind always receives
    // the layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_who_see_me_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required view is absent. Throws ClassCastException when
   * rootView is not a ConstraintLayout, since the root is cast before the constructor runs.
   */
  @NonNull
  public static WhoSeeMeItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the block, so later views are never
      // searched. If both tvGender and tvTime were absent, only tvGender would be reported.
      id = R.id.ivPortrait;
      PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipBlurry;
      ImageView ivVipBlurry = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBlurry == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentBlurry;
      ConstraintLayout llContentBlurry = ViewBindings.findChildViewById(rootView, id);
      if (llContentBlurry == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentBlurry;
      TextView tvContentBlurry = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBlurry == null) {
        break missingId;
      }

      id = R.id.tvGender;
      UserSexView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGenderBlurry;
      UserSexView tvGenderBlurry = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderBlurry == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNickNameBlurry;
      TextView tvNickNameBlurry = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameBlurry == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvReadCountBlurry;
      TextView tvReadCountBlurry = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCountBlurry == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeBlurry;
      TextView tvTimeBlurry = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBlurry == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views.
      return new WhoSeeMeItemBinding((ConstraintLayout) rootView, ivPortrait, ivVip, ivVipBlurry,
          llContent, llContentBlurry, tvContent, tvContentBlurry, tvGender, tvGenderBlurry,
          tvNickName, tvNickNameBlurry, tvReadCount, tvReadCountBlurry, tvTime, tvTimeBlurry);
    }
    // getResourceName yields the full name in the form package:id/entry, so a missing tvTime is
    // reported with a name ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
