/*
 * Binds one item_home_commend row inside a ConstraintLayout. The row holds name, tag and
 * introduction texts, a portrait with pendant, dot and second portrait images, sex, vip, honor and
 * heart markers, and a NoTouchRV list. Callers either inflate the row or pass an already inflated
 * root to bind. bind treats the root itself as contentRoot, then resolves fifteen children by id
 * in order and throws for the first missing one, so a returned binding has every field filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.view.HideLinearLayout;
import com.garrovia.chat.common.view.NoTouchRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeCommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView: bind casts the root once and passes it for both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as ImageView, so only image setters are available on it, not text setters.
   */
  @NonNull
  public final ImageView heartTv;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final LinearLayout llCenterInfo;

  @NonNull
  public final HideLinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pendantIv;

  @NonNull
  public final PortraitView portraitIv;

  @NonNull
  public final ImageView protraitDot;

  @NonNull
  public final ImageView realPortraitIv;

  /**
   * Typed as NoTouchRV rather than RecyclerView, so calls that need that subclass work without a
   * cast.
   */
  @NonNull
  public final NoTouchRV recyclerView;

  /**
   * A BLTextView found under the tv_new_tag id; this id and tv_tag use underscores while the other
   * ids here do not, which matters when searching the layout.
   */
  @NonNull
  public final BLTextView tvNewTag;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final UserSexView vSex;

  @NonNull
  public final ImageView vipIv;

  public ItemHomeCommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull LinearLayout contentLayout,
      @NonNull ImageView heartTv, @NonNull ImageView honorIv, @NonNull TextView introduceTv,
      @NonNull LinearLayout llCenterInfo, @NonNull HideLinearLayout nameLayout,
      @NonNull TextView nameTv, @NonNull ImageView pendantIv, @NonNull PortraitView portraitIv,
      @NonNull ImageView protraitDot, @NonNull ImageView realPortraitIv,
      @NonNull NoTouchRV recyclerView, @NonNull BLTextView tvNewTag, @NonNull TextView tvTag,
      @NonNull UserSexView vSex, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.contentLayout = contentLayout;
    this.heartTv = heartTv;
    this.honorIv = honorIv;
    this.introduceTv = introduceTv;
    this.llCenterInfo = llCenterInfo;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.pendantIv = pendantIv;
    this.portraitIv = portraitIv;
    this.protraitDot = protraitDot;
    this.realPortraitIv = realPortraitIv;
    this.recyclerView = recyclerView;
    this.tvNewTag = tvNewTag;
    this.tvTag = tvTag;
    this.vSex = vSex;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Declining attachment in the inflater leaves the decision to the attachToParent check below;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // From here each id is stored before its search, so the exception below names the first
      // absent child; for example, contentLayout if nothing matched.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.heartTv;
      ImageView heartTv = ViewBindings.findChildViewById(rootView, id);
      if (heartTv == null) {
        break missingId;
      }

      id = R.id.honorIv;
      ImageView honorIv = ViewBindings.findChildViewById(rootView, id);
      if (honorIv == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.llCenterInfo;
      LinearLayout llCenterInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCenterInfo == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      HideLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pendantIv;
      ImageView pendantIv = ViewBindings.findChildViewById(rootView, id);
      if (pendantIv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      PortraitView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.protraitDot;
      ImageView protraitDot = ViewBindings.findChildViewById(rootView, id);
      if (protraitDot == null) {
        break missingId;
      }

      id = R.id.realPortraitIv;
      ImageView realPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoTouchRV recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_new_tag;
      BLTextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vSex;
      UserSexView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Argument order must follow the constructor, because many neighbouring arguments share a
      // type and a swap would still compile; for example, heartTv and honorIv are both ImageViews.
      return new ItemHomeCommendBinding(contentRoot, contentRoot, contentLayout, heartTv, honorIv,
          introduceTv, llCenterInfo, nameLayout, nameTv, pendantIv, portraitIv, protraitDot,
          realPortraitIv, recyclerView, tvNewTag, tvTag, vSex, vipIv);
    }
    // Converts the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
