/*
 * Hand-written view binding for the fallback_item layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PhotoRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.R;

/**
 * Holds nineteen fields for one fallback_item row: the root plus eighteen children. It is the set
 * the banner and life-moment item bindings share before each adds its own views.
 */
public final class FallbackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final ImageView realPortraitIv;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final FrameLayout layoutTextContext;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final PhotoRV rvPhoto;

  /**
   * This is the include's own binding rather than a view, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final FeedVideoBinding layoutVideo;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvStar;

  /**
   * The constructor only stores the values it is given. Every non-null guarantee comes from the
   * checks in bind, which is the only caller.
   */
  private FallbackItemBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivHead,
      @NonNull TextView tvName, @NonNull ImageView vipIv, @NonNull ImageView realPortraitIv,
      @NonNull TextView tvStatus, @NonNull ImageView ivHeartbeat, @NonNull TextView tvTime,
      @NonNull TextView tvTags, @NonNull FrameLayout layoutTextContext,
      @NonNull ExpandableTextView expandableText, @NonNull TextView tvContent,
      @NonNull ImageView ivSingleView, @NonNull PhotoRV rvPhoto,
      @NonNull FeedVideoBinding layoutVideo, @NonNull TextView tvTag,
      @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView ivStar, @NonNull TextView tvStar) {
    this.root = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.vipIv = vipIv;
    this.realPortraitIv = realPortraitIv;
    this.tvStatus = tvStatus;
    this.ivHeartbeat = ivHeartbeat;
    this.tvTime = tvTime;
    this.tvTags = tvTags;
    this.layoutTextContext = layoutTextContext;
    this.expandableText = expandableText;
    this.tvContent = tvContent;
    this.ivSingleView = ivSingleView;
    this.rvPhoto = rvPhoto;
    this.layoutVideo = layoutVideo;
    this.tvTag = tvTag;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivStar = ivStar;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FallbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere and its XML
    // layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FallbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent.addView does the attaching,
    // so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fallback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static FallbackItemBinding bind(@NonNull View rootView) {
    // Every lookup first stores its id here, so the exception below names the view that failed and
    // not a later one.
    int id;
    missingId: {
      id = R.id.ivHead;
      // findChildViewById looks only at the descendants of rootView and yields null if rootView is
      // not a ViewGroup. In that case the first lookup breaks out at once and ivHead is reported.
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.realPortraitIv;
      ImageView realPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.ivHeartbeat;
      ImageView ivHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.layoutTextContext;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ivSingleView;
      ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      // Found as an untyped View because it is the include root. Its inner views are checked by
      // FeedVideoBinding.bind on the next line.
      View layoutVideoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoView == null) {
        break missingId;
      }
      // Exceptions from this nested bind escape directly and do not pass through the missingId
      // message below.
      FeedVideoBinding layoutVideo = FeedVideoBinding.bind(layoutVideoView);

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.ivIsAllowOtherSee;
      ImageView ivIsAllowOtherSee = ViewBindings.findChildViewById(rootView, id);
      if (ivIsAllowOtherSee == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvStar;
      // This is the last lookup, so tvStar is reported only when every view before it was found.
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last. A root of another type throws ClassCastException even
      // after every child lookup has succeeded.
      return new FallbackItemBinding((ConstraintLayout) rootView, ivHead, tvName, vipIv,
          realPortraitIv, tvStatus, ivHeartbeat, tvTime, tvTags, layoutTextContext, expandableText,
          tvContent, ivSingleView, rvPhoto, layoutVideo, tvTag, ivIsAllowOtherSee, ivStar, tvStar);
    }
    // The message uses the full resource name. For example, an absent tvTags makes it end with the
    // package followed by ":id/tvTags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
