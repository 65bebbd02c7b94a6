/*
 * Holds typed references to the views of the adapter_life_detail_top layout so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, and bind can also be called on
 * a root inflated elsewhere. bind resolves each required child, fails on the first absent one, and
 * hands the video area to FeedVideoBinding.bind to get a nested binding. Every field is final and
 * set once in the constructor.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PhotoRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.R;

public final class LifeDetailTopBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout. getRoot returns it unchanged, so this
   * is the view a caller attaches to a container.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout helper that draws nothing, yet bind still fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrierPhoto;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * A nested binding rather than a view: it exposes the included layout's own children, and the
   * included root itself is layoutVideo.getRoot().
   */
  @NonNull
  public final FeedVideoBinding layoutVideo;

  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final PhotoRV rvPhoto;

  /**
   * bind assigns the lookup result to a local of this type, so a tv_content of another class in
   * the XML raises ClassCastException there instead of the missing-view error.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLifeComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vipIv;

  /**
   * Stores the arguments without checking them. Only bind guarantees they are non-null, so a
   * direct caller of this constructor takes on that duty.
   */
  public LifeDetailTopBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierPhoto,
      @NonNull PortraitView ivHead, @NonNull ImageView ivHeartbeat,
      @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView ivSingleView,
      @NonNull ImageView ivStar, @NonNull LinearLayout layoutStatus,
      @NonNull FrameLayout layoutTextContext, @NonNull FeedVideoBinding layoutVideo,
      @NonNull ImageView realPortraitTv, @NonNull PhotoRV rvPhoto,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvGender,
      @NonNull TextView tvLifeComment, @NonNull TextView tvName, @NonNull TextView tvStar,
      @NonNull TextView tvStatus, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull ImageView vipIv) {
    this.root = rootView;
    this.barrierPhoto = barrierPhoto;
    this.ivHead = ivHead;
    this.ivHeartbeat = ivHeartbeat;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivSingleView = ivSingleView;
    this.ivStar = ivStar;
    this.layoutStatus = layoutStatus;
    this.layoutTextContext = layoutTextContext;
    this.layoutVideo = layoutVideo;
    this.realPortraitTv = realPortraitTv;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvGender = tvGender;
    this.tvLifeComment = tvLifeComment;
    this.tvName = tvName;
    this.tvStar = tvStar;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LifeDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no container to be resolved
    // against, so its XML width, height and margins may be dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only shapes layout parameters, and addView
    // below does the attaching. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_life_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeDetailTopBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // Each step writes its id before looking it up, so a break leaves id naming the absent view.
    // The order is fixed: if both iv_head and tv_time are absent, only iv_head is reported.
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

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // Fetched as a plain View because FeedVideoBinding.bind resolves the included layout's
      // children. A view missing in there throws from that call with its own id, before any lookup
      // after it here runs.
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      FeedVideoBinding binding_layoutVideo = FeedVideoBinding.bind(layoutVideo);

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
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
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

      // Reached only when every lookup succeeded. The cast needs the root itself to be a
      // ConstraintLayout, or a ClassCastException is thrown instead.
      return new LifeDetailTopBinding((ConstraintLayout) rootView, barrierPhoto, ivHead,
          ivHeartbeat, ivIsAllowOtherSee, ivSingleView, ivStar, layoutStatus, layoutTextContext,
          binding_layoutVideo, realPortraitTv, rvPhoto, tvContent, tvGender, tvLifeComment, tvName,
          tvStar, tvStatus, tvTag, tvTime, vipIv);
    }
    // getResourceName turns the numeric id into a readable name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
