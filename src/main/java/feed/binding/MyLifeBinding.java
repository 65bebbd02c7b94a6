/*
 * Holds typed references to the views of the adapter_my_life layout. It follows the same
 * inflate-then-bind path as the other row bindings, including a nested FeedVideoBinding for the
 * video area. Beyond the shared header, text and photo views, it adds a more button, a Lottie
 * animation, a gender view and a point view. Some fields are declared with library view classes,
 * and the XML must use those exact classes.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrovia.chat.common.view.PhotoRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;
import com.garrovia.chat.feed.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class MyLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrierPhoto;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  /**
   * Unlike LifeDetailTopBinding, this layout must contain an iv_more view, and bind rejects a
   * layout without it.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout layoutStatus;

  /**
   * Wraps the layout_video child. Its inner views are resolved by FeedVideoBinding.bind, not by
   * this class.
   */
  @NonNull
  public final FeedVideoBinding layoutVideo;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final PhotoRV rvPhoto;

  /**
   * Typed as a plain TextView here, while LifeDetailTopBinding types the same id as
   * ExpandableTextView. Each binding class matches only its own layout file.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLifeComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStar;

  /**
   * Declared as BLTextView, so tv_status in this layout must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final UserSexView vGender;

  @NonNull
  public final BLView vPoint;

  @NonNull
  public final ImageView vipIv;

  /**
   * Assigns without validation. bind is the only place that ensures every argument is non-null.
   */
  public MyLifeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierPhoto,
      @NonNull PortraitView ivHead, @NonNull ImageView ivIsAllowOtherSee,
      @NonNull ImageView ivMore, @NonNull ImageView ivSingleView, @NonNull ImageView ivStar,
      @NonNull LinearLayout layoutStatus, @NonNull FeedVideoBinding layoutVideo,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ImageView realPortraitTv,
      @NonNull PhotoRV rvPhoto, @NonNull TextView tvContent, @NonNull TextView tvLifeComment,
      @NonNull TextView tvName, @NonNull TextView tvStar, @NonNull BLTextView tvStatus,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull UserSexView vGender,
      @NonNull BLView vPoint, @NonNull ImageView vipIv) {
    this.root = rootView;
    this.barrierPhoto = barrierPhoto;
    this.ivHead = ivHead;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivMore = ivMore;
    this.ivSingleView = ivSingleView;
    this.ivStar = ivStar;
    this.layoutStatus = layoutStatus;
    this.layoutVideo = layoutVideo;
    this.lottieAnimation = lottieAnimation;
    this.realPortraitTv = realPortraitTv;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvLifeComment = tvLifeComment;
    this.tvName = tvName;
    this.tvStar = tvStar;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vGender = vGender;
    this.vPoint = vPoint;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLifeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // id always names the lookup in progress, so leaving the block by break hands the absent
    // view's id to the error below. With vGender and vipIv both absent, vGender is reported
    // because it is checked first.
    missingId: {
      id = R.id.barrier_photo;
      Barrier barrierPhoto = ViewBindings.findChildViewById(rootView, id);
      if (barrierPhoto == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_isAllowOtherSee;
      ImageView ivIsAllowOtherSee = ViewBindings.findChildViewById(rootView, id);
      if (ivIsAllowOtherSee == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_single_view;
      ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // FeedVideoBinding.bind runs at once on the found view. A child absent inside the video
      // layout throws from there before lottie and the later ids are checked.
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      FeedVideoBinding binding_layoutVideo = FeedVideoBinding.bind(layoutVideo);

      // The resource id is named lottie while the field is lottieAnimation, so searching the XML
      // by field name will not find it.
      id = R.id.lottie;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_life_comment;
      TextView tvLifeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeComment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vGender;
      UserSexView vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.vPoint;
      BLView vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Only reached when all twenty lookups succeeded. A root that is not a ConstraintLayout
      // fails with ClassCastException here.
      return new MyLifeBinding((ConstraintLayout) rootView, barrierPhoto, ivHead,
          ivIsAllowOtherSee, ivMore, ivSingleView, ivStar, layoutStatus, binding_layoutVideo,
          lottieAnimation, realPortraitTv, rvPhoto, tvContent, tvLifeComment, tvName, tvStar,
          tvStatus, tvTag, tvTime, vGender, vPoint, vipIv);
    }
    // Builds the message from the resource name rather than the raw integer; an id unknown to the
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
