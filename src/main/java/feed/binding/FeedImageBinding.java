/*
 * Holds typed references to the 24 child views of one layout plus its ConstraintLayout root. The
 * children include a ConstraintLayout Group, a ProgressBar, a custom PortraitView, an
 * ExpandableTextView inside a FrameLayout, a LinearLayout, and many image and text views. Either
 * inflate overload produces the layout and then funnels into bind, which checks each required
 * child in the order the fields are declared. Only when all 24 are found does bind build the
 * holder; the first absent id ends the bind with an exception naming it, so no field is ever left
 * null.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.R;

public final class FeedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is found like any other child, but it only references other views by
   * id. Changing its visibility affects those referenced views rather than drawing anything
   * itself.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivControl;

  /**
   * This is typed as the custom PortraitView, so the view under iv_head must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final FrameLayout layoutTextContext;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPagerIndicator;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vipIv;

  /**
   * Takes the root followed by the 24 children in declaration order. With so many parameters of
   * the same type, swapping two ImageView or TextView arguments would still compile and silently
   * cross the fields, so bind must pass them in exactly this order.
   */
  public FeedImageBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupVideo,
      @NonNull ImageView ivClose, @NonNull ImageView ivControl, @NonNull PortraitView ivHead,
      @NonNull ImageView ivHeartbeat, @NonNull ImageView ivIsAllowOtherSee,
      @NonNull ImageView ivMore, @NonNull ImageView ivStar, @NonNull LinearLayout layoutStatus,
      @NonNull FrameLayout layoutTextContext, @NonNull ProgressBar progressVideo,
      @NonNull ImageView realPortraitTv, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvEndTime, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPagerIndicator, @NonNull TextView tvRecommend, @NonNull TextView tvStar,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.groupVideo = groupVideo;
    this.ivClose = ivClose;
    this.ivControl = ivControl;
    this.ivHead = ivHead;
    this.ivHeartbeat = ivHeartbeat;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivMore = ivMore;
    this.ivStar = ivStar;
    this.layoutStatus = layoutStatus;
    this.layoutTextContext = layoutTextContext;
    this.progressVideo = progressVideo;
    this.realPortraitTv = realPortraitTv;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPagerIndicator = tvPagerIndicator;
    this.tvRecommend = tvRecommend;
    this.tvStar = tvStar;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout params written on the root in the layout are not
   * generated.
   */
  @NonNull
  public static FeedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated against it, while attaching is
    // left to addView below. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new holder on every call, holding the view objects the root already contains.
   * Nothing is cached between calls.
   */
  @NonNull
  public static FeedImageBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first and looks up second, so at a break id always names the view just
    // missed. Reordering those two lines would make the message report the previous id instead.
    missingId: {
      id = R.id.group_video;
      // The search asks each direct child in turn through findViewById, so if an id repeats, the
      // first match in child order wins.
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_heartbeat;
      ImageView ivHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartbeat == null) {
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

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView tvPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // All 24 lookups have passed at this point. The cast to ConstraintLayout is the last check
      // and throws ClassCastException if the root is another type.
      return new FeedImageBinding((ConstraintLayout) rootView, groupVideo, ivClose, ivControl,
          ivHead, ivHeartbeat, ivIsAllowOtherSee, ivMore, ivStar, layoutStatus, layoutTextContext,
          progressVideo, realPortraitTv, tvContent, tvEndTime, tvGender, tvName, tvPagerIndicator,
          tvRecommend, tvStar, tvStartTime, tvStatus, tvTag, tvTime, vipIv);
    }
    // This is reached only by a break from the block. For example, if layout_status is absent, id
    // equals R.id.layout_status and the message ends with its full resource name. getResourceName
    // itself throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
