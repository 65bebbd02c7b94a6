/*
 * Holds typed references to the views of the activity_video_chat2 layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order, wraps the view
 * with id layout_charge in its own ChargeTipsBinding, and passes everything to the constructor. An
 * instance only stores the references it was given and keeps no other state. If any required id is
 * absent, bind throws before any binding is created, so a partly filled instance never exists.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrovia.chat.im.R;
import com.sunfusheng.marqueeview.MarqueeView;

import app.binding3.ChargeTipsBinding;

public final class VideoChatBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the given root to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clFemaleCalled;

  @NonNull
  public final ConstraintLayout clFemaleConnect;

  @NonNull
  public final ConstraintLayout clMaleCalled;

  @NonNull
  public final ConstraintLayout clMaleCalling;

  @NonNull
  public final ConstraintLayout clMaleConnect;

  @NonNull
  public final CheckedTextView ctvFemaleCalledAnswer;

  @NonNull
  public final CheckedTextView ctvFemaleCalledHandup;

  @NonNull
  public final CheckedTextView ctvFemaleCallingBeauty;

  @NonNull
  public final CheckedTextView ctvFemaleConnectBeauty;

  @NonNull
  public final CheckedTextView ctvFemaleConnectGift;

  @NonNull
  public final CheckedTextView ctvMaleCalledAnswer;

  @NonNull
  public final CheckedTextView ctvMaleCalledCamera;

  @NonNull
  public final CheckedTextView ctvMaleCalledHandup;

  @NonNull
  public final CheckedTextView ctvMaleCallingBeauty;

  @NonNull
  public final CheckedTextView ctvMaleCallingCamera;

  @NonNull
  public final CheckedTextView ctvMaleConnectBeauty;

  @NonNull
  public final CheckedTextView ctvMaleConnectCamera;

  @NonNull
  public final CheckedTextView ctvMaleConnectGift;

  /**
   * Same object as root: bind sets both from the one root view, so a change made through either
   * field shows through the other.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RelativeLayout faceUnityLayout;

  @NonNull
  public final FaceUnityEffectsView faceUnityView;

  @NonNull
  public final FrameLayout flSmallPlayer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeableImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivSmallAvatar;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivTopClose;

  /**
   * A nested binding over the included view with id layout_charge, not a plain view; it is built
   * from that view by ChargeTipsBinding.bind while this binding is bound.
   */
  @NonNull
  public final ChargeTipsBinding chargeLayout;

  @NonNull
  public final LinearLayout llLeftTop;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView rvTopGift;

  /**
   * A TextureView, not a TextView, despite the prefix; the same holds for tvSmallPlayer.
   */
  @NonNull
  public final TextureView tvBigPlayer;

  @NonNull
  public final TextView tvCalledTip;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvExperiencePrice;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextureView tvSmallPlayer;

  /**
   * Bound from the id tv_time, so the field name and the layout id differ; search the layout for
   * tv_time when tracing this view.
   */
  @NonNull
  public final Chronometer time;

  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Only copies each argument into its final field, with no lookup or check. bind is the path that
   * ensures every argument is non-null and that root and rootContainer are one view.
   */
  public VideoChatBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clFemaleCalled,
      @NonNull ConstraintLayout clFemaleConnect, @NonNull ConstraintLayout clMaleCalled,
      @NonNull ConstraintLayout clMaleCalling, @NonNull ConstraintLayout clMaleConnect,
      @NonNull CheckedTextView ctvFemaleCalledAnswer, @NonNull CheckedTextView ctvFemaleCalledHandup,
      @NonNull CheckedTextView ctvFemaleCallingBeauty,
      @NonNull CheckedTextView ctvFemaleConnectBeauty,
      @NonNull CheckedTextView ctvFemaleConnectGift,
      @NonNull CheckedTextView ctvMaleCalledAnswer, @NonNull CheckedTextView ctvMaleCalledCamera,
      @NonNull CheckedTextView ctvMaleCalledHandup,
      @NonNull CheckedTextView ctvMaleCallingBeauty,
      @NonNull CheckedTextView ctvMaleCallingCamera,
      @NonNull CheckedTextView ctvMaleConnectBeauty,
      @NonNull CheckedTextView ctvMaleConnectCamera, @NonNull CheckedTextView ctvMaleConnectGift,
      @NonNull ConstraintLayout rootContainer, @NonNull RelativeLayout faceUnityLayout,
      @NonNull FaceUnityEffectsView faceUnityView, @NonNull FrameLayout flSmallPlayer,
      @NonNull ImageView ivBg, @NonNull ShapeableImageView ivLeftAvatar, @NonNull ImageView ivReport,
      @NonNull ImageView ivSmall, @NonNull ImageView ivSmallAvatar,
      @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivTopClose,
      @NonNull ChargeTipsBinding chargeLayout, @NonNull LinearLayout llLeftTop,
      @NonNull MarqueeView marqueeView, @NonNull RecyclerView rvTopGift,
      @NonNull TextureView tvBigPlayer, @NonNull TextView tvCalledTip, @NonNull TextView tvCharge,
      @NonNull TextView tvExperiencePrice, @NonNull TextView tvLeftName, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextureView tvSmallPlayer, @NonNull Chronometer time,
      @NonNull View viewBottomBg, @NonNull View viewTopBg) {
    this.root = root;
    this.clFemaleCalled = clFemaleCalled;
    this.clFemaleConnect = clFemaleConnect;
    this.clMaleCalled = clMaleCalled;
    this.clMaleCalling = clMaleCalling;
    this.clMaleConnect = clMaleConnect;
    this.ctvFemaleCalledAnswer = ctvFemaleCalledAnswer;
    this.ctvFemaleCalledHandup = ctvFemaleCalledHandup;
    this.ctvFemaleCallingBeauty = ctvFemaleCallingBeauty;
    this.ctvFemaleConnectBeauty = ctvFemaleConnectBeauty;
    this.ctvFemaleConnectGift = ctvFemaleConnectGift;
    this.ctvMaleCalledAnswer = ctvMaleCalledAnswer;
    this.ctvMaleCalledCamera = ctvMaleCalledCamera;
    this.ctvMaleCalledHandup = ctvMaleCalledHandup;
    this.ctvMaleCallingBeauty = ctvMaleCallingBeauty;
    this.ctvMaleCallingCamera = ctvMaleCallingCamera;
    this.ctvMaleConnectBeauty = ctvMaleConnectBeauty;
    this.ctvMaleConnectCamera = ctvMaleConnectCamera;
    this.ctvMaleConnectGift = ctvMaleConnectGift;
    this.rootContainer = rootContainer;
    this.faceUnityLayout = faceUnityLayout;
    this.faceUnityView = faceUnityView;
    this.flSmallPlayer = flSmallPlayer;
    this.ivBg = ivBg;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivReport = ivReport;
    this.ivSmall = ivSmall;
    this.ivSmallAvatar = ivSmallAvatar;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTopClose = ivTopClose;
    this.chargeLayout = chargeLayout;
    this.llLeftTop = llLeftTop;
    this.marqueeView = marqueeView;
    this.rvTopGift = rvTopGift;
    this.tvBigPlayer = tvBigPlayer;
    this.tvCalledTip = tvCalledTip;
    this.tvCharge = tvCharge;
    this.tvExperiencePrice = tvExperiencePrice;
    this.tvLeftName = tvLeftName;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSmallPlayer = tvSmallPlayer;
    this.time = time;
    this.viewBottomBg = viewBottomBg;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Returns the top-level view stored at construction, the same object as rootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with no parent and no attaching. The root's layout_ attributes are then not resolved
   * against any container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static VideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout's own root comes back rather than
    // the parent; attaching is then done by hand below. Passing parent still lets the inflater
    // build layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_video_chat2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id, in the order below, and returns a binding that
   * holds them. The labeled block lets any lookup leave with break as soon as one view is missing.
   * id always holds the id of the latest lookup, so the code after the block knows which one
   * failed. Example: if cl_female_called is found but cl_female_connect is not, id equals
   * R.id.cl_female_connect at the break and the exception names it. Only the first missing id is
   * reported, even when several are absent.
   */
  @NonNull
  public static VideoChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_female_called;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. The result is assigned to the declared type, so a view of another class under this
      // id fails with a ClassCastException instead of taking the missing-id path.
      ConstraintLayout clFemaleCalled = ViewBindings.findChildViewById(rootView, id);
      if (clFemaleCalled == null) {
        break missingId;
      }

      id = R.id.cl_female_connect;
      ConstraintLayout clFemaleConnect = ViewBindings.findChildViewById(rootView, id);
      if (clFemaleConnect == null) {
        break missingId;
      }

      id = R.id.cl_male_called;
      ConstraintLayout clMaleCalled = ViewBindings.findChildViewById(rootView, id);
      if (clMaleCalled == null) {
        break missingId;
      }

      id = R.id.cl_male_calling;
      ConstraintLayout clMaleCalling = ViewBindings.findChildViewById(rootView, id);
      if (clMaleCalling == null) {
        break missingId;
      }

      id = R.id.cl_male_connect;
      ConstraintLayout clMaleConnect = ViewBindings.findChildViewById(rootView, id);
      if (clMaleConnect == null) {
        break missingId;
      }

      id = R.id.ctv_female_called_answer;
      CheckedTextView ctvFemaleCalledAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemaleCalledAnswer == null) {
        break missingId;
      }

      id = R.id.ctv_female_called_handup;
      CheckedTextView ctvFemaleCalledHandup = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemaleCalledHandup == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its neighbours, so the layout must keep the name
      // ctvFemaleCallingBeauty for this lookup to succeed.
      id = R.id.ctvFemaleCallingBeauty;
      CheckedTextView ctvFemaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemaleCallingBeauty == null) {
        break missingId;
      }

      id = R.id.ctv_female_connect_beauty;
      CheckedTextView ctvFemaleConnectBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemaleConnectBeauty == null) {
        break missingId;
      }

      id = R.id.ctv_female_connect_gift;
      CheckedTextView ctvFemaleConnectGift = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemaleConnectGift == null) {
        break missingId;
      }

      id = R.id.ctv_male_called_answer;
      CheckedTextView ctvMaleCalledAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleCalledAnswer == null) {
        break missingId;
      }

      id = R.id.ctv_male_called_camera;
      CheckedTextView ctvMaleCalledCamera = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleCalledCamera == null) {
        break missingId;
      }

      id = R.id.ctv_male_called_handup;
      CheckedTextView ctvMaleCalledHandup = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleCalledHandup == null) {
        break missingId;
      }

      id = R.id.ctv_male_calling_beauty;
      CheckedTextView ctvMaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleCallingBeauty == null) {
        break missingId;
      }

      id = R.id.ctv_male_calling_camera;
      CheckedTextView ctvMaleCallingCamera = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleCallingCamera == null) {
        break missingId;
      }

      id = R.id.ctv_male_connect_beauty;
      CheckedTextView ctvMaleConnectBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleConnectBeauty == null) {
        break missingId;
      }

      id = R.id.ctv_male_connect_camera;
      CheckedTextView ctvMaleConnectCamera = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleConnectCamera == null) {
        break missingId;
      }

      id = R.id.ctv_male_connect_gift;
      CheckedTextView ctvMaleConnectGift = ViewBindings.findChildViewById(rootView, id);
      if (ctvMaleConnectGift == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because it is the view passed in and not one
      // of its descendants. This cast runs before the remaining lookups, so a root that is not a
      // ConstraintLayout fails with a ClassCastException even if later ids are missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.faceUnityLayout;
      RelativeLayout faceUnityLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceUnityLayout == null) {
        break missingId;
      }

      id = R.id.faceUnityView;
      FaceUnityEffectsView faceUnityView = ViewBindings.findChildViewById(rootView, id);
      if (faceUnityView == null) {
        break missingId;
      }

      id = R.id.fl_small_player;
      FrameLayout flSmallPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flSmallPlayer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      // Assigned as a ShapeableImageView, so the layout must declare that class for this id and
      // not a plain ImageView.
      ShapeableImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_small_avatar;
      ImageView ivSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallAvatar == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_top_close;
      ImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTopClose == null) {
        break missingId;
      }

      // The included layout is first located as a plain View and is required like any other. A
      // missing include is therefore reported as layout_charge through the missing-id path below.
      id = R.id.layout_charge;
      View layoutCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharge == null) {
        break missingId;
      }
      // The included view becomes the root view passed to ChargeTipsBinding.bind.
      ChargeTipsBinding chargeLayout = ChargeTipsBinding.bind(layoutCharge);

      id = R.id.ll_left_top;
      LinearLayout llLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTop == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.rv_top_gift;
      // Only located here; no adapter or layout manager is set on it, so the caller must attach
      // those.
      RecyclerView rvTopGift = ViewBindings.findChildViewById(rootView, id);
      if (rvTopGift == null) {
        break missingId;
      }

      id = R.id.tv_big_player;
      TextureView tvBigPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvBigPlayer == null) {
        break missingId;
      }

      id = R.id.tv_called_tip;
      TextView tvCalledTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCalledTip == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_experience_price;
      TextView tvExperiencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExperiencePrice == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_small_player;
      TextureView tvSmallPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallPlayer == null) {
        break missingId;
      }

      // The Chronometer is looked up under tv_time and stored in the field time.
      id = R.id.tv_time;
      Chronometer time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the root parameter,
      // which gives the same object as rootContainer.
      return new VideoChatBinding((ConstraintLayout) rootView, clFemaleCalled, clFemaleConnect,
          clMaleCalled, clMaleCalling, clMaleConnect, ctvFemaleCalledAnswer, ctvFemaleCalledHandup,
          ctvFemaleCallingBeauty, ctvFemaleConnectBeauty, ctvFemaleConnectGift,
          ctvMaleCalledAnswer, ctvMaleCalledCamera, ctvMaleCalledHandup, ctvMaleCallingBeauty,
          ctvMaleCallingCamera, ctvMaleConnectBeauty, ctvMaleConnectCamera, ctvMaleConnectGift,
          rootContainer, faceUnityLayout, faceUnityView, flSmallPlayer, ivBg, ivLeftAvatar,
          ivReport, ivSmall, ivSmallAvatar, ivSwitchCamera, ivTopClose, chargeLayout, llLeftTop,
          marqueeView, rvTopGift, tvBigPlayer, tvCalledTip, tvCharge, tvExperiencePrice,
          tvLeftName, tvName, tvPrice, tvSmallPlayer, time, viewBottomBg, viewTopBg);
    }
    // Reached only through a break, with id naming the first view that was not found.
    // getResourceName turns that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
