/*
 * Holds typed references to the views of the adapter_praise_log layout. Both inflate overloads end
 * in bind, which resolves eleven required children, throws for the first one absent, and passes
 * them to the constructor with the root cast to ConstraintLayout. There is no nested binding here:
 * every reference points straight at a view inside this layout.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.RecommendView;
import com.garrovia.chat.feed.R;

public final class PraiseLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout helper that draws nothing, but bind still requires barrier_vip to be
   * present.
   */
  @NonNull
  public final Barrier barrierVip;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVip;

  /**
   * The field is typed RecommendView, so the tagBottomTv view in the XML must be that class, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RecommendView tagBottomTv;

  @NonNull
  public final TextView tvDesc;

  /**
   * Resolved from tv_gender here, while LifeDetailTopBinding uses an id written tvGender. These
   * are separate resource ids.
   */
  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeartBeatTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public PraiseLogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierVip,
      @NonNull PortraitView ivHead, @NonNull ImageView ivPic, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVip, @NonNull RecommendView tagBottomTv, @NonNull TextView tvDesc,
      @NonNull TextView tvGender, @NonNull TextView tvHeartBeatTag, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.root = rootView;
    this.barrierVip = barrierVip;
    this.ivHead = ivHead;
    this.ivPic = ivPic;
    this.ivVideo = ivVideo;
    this.ivVip = ivVip;
    this.tagBottomTv = tagBottomTv;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvHeartBeatTag = tvHeartBeatTag;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PraiseLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the root's layout_ attributes apply only once a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_praise_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseLogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // id is written before each lookup, so the error below always names the view that was absent.
    // With both iv_pic and tv_name absent, iv_pic is reported because it comes first.
    missingId: {
      id = R.id.barrier_vip;
      Barrier barrierVip = ViewBindings.findChildViewById(rootView, id);
      if (barrierVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tagBottomTv;
      RecommendView tagBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomTv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_heart_beat_tag;
      TextView tvHeartBeatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast then requires the root to be a
      // ConstraintLayout.
      return new PraiseLogBinding((ConstraintLayout) rootView, barrierVip, ivHead, ivPic, ivVideo,
          ivVip, tagBottomTv, tvDesc, tvGender, tvHeartBeatTag, tvName, tvTime);
    }
    // The message carries the resource name, and getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
