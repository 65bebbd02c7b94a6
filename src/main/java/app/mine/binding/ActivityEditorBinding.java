/*
 * Binds the activity_editor layout: a LinearLayout root holding 51 required descendants of mixed
 * platform, AndroidX and app view types, each exposed as a public final field. inflate builds the
 * tree and passes its root to bind. bind resolves every child by id in alphabetical field-name
 * order, stops at the first absent one and throws with its resource name. Only when all 51 lookups
 * succeed does it call the constructor, so a binding returned by bind never carries a null view.
 * After that the binding is a fixed set of names pointing at views, with no mutable state of its
 * own.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.mine.R;

/**
 * Every field is final and set only by the constructor, so the references cannot be swapped after
 * binding. The views they point to stay fully mutable.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * The same object that bind received, kept with its narrower type so callers need no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout audioSignLayout;

  /**
   * Unlike the neighbouring image fields, this one is a CheckBox. It therefore carries a checked
   * state and toggles on click as a CompoundButton does.
   */
  @NonNull
  public final CheckBox audioSignPlayIv;

  @NonNull
  public final TextView audioSignTaskTv;

  @NonNull
  public final TextView audioTimeTv;

  /**
   * The three fields starting with checking are plain TextViews, each found independently. Nothing
   * in this class links them to each other or to any other field.
   */
  @NonNull
  public final TextView checkingAudioSignTv;

  @NonNull
  public final TextView checkingVideoTv;

  @NonNull
  public final TextView checkingWishTv;

  /**
   * Both cl fields are typed ConstraintLayout. The layout must declare those ids on
   * ConstraintLayout elements, or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clRealAuth;

  /**
   * bind searches only the children of the root, so this NestedScrollView must sit somewhere below
   * the root rather than be the root itself.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView infoTaskTv;

  /**
   * Thirteen ItemView fields follow, from itemAddress to itemWeight. Each is looked up on its own,
   * so any one missing id stops binding, whichever of them it is.
   */
  @NonNull
  public final ItemView itemAddress;

  @NonNull
  public final ItemView itemBirthday;

  @NonNull
  public final ItemView itemConstellation;

  @NonNull
  public final ItemView itemExpectTag;

  @NonNull
  public final ItemView itemHeight;

  @NonNull
  public final ItemView itemHometown;

  @NonNull
  public final ItemView itemIncome;

  @NonNull
  public final ItemView itemNickname;

  @NonNull
  public final ItemView itemProfession;

  @NonNull
  public final ItemView itemSelfGoodTag;

  @NonNull
  public final ItemView itemSex;

  @NonNull
  public final ItemView itemTarget;

  @NonNull
  public final ItemView itemWeight;

  @NonNull
  public final ImageView ivRealAuthArrow;

  @NonNull
  public final ImageView leftIv;

  /**
   * Typed as the Lottie animation view. The layout must use that class or a subclass for this id.
   */
  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final TextView photoTaskTv;

  /**
   * The field only requires that the view with this id can be assigned to PortraitView.
   */
  @NonNull
  public final PortraitView portraitIv;

  /**
   * bind stores this ProgressBar and loadingLottie side by side but sets no visibility or state on
   * either; that is left to callers.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView realPortraitTaskTv;

  /**
   * Shares its id name with the recyclerView in ActivityEditProfessionBinding. Each binding
   * searches only under its own root, so the two never pick up each other's view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reloadTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The four tv fields are ordinary TextViews. Their prefix still sorts them after titleTv in the
   * lookup order.
   */
  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvPortraitHint;

  @NonNull
  public final TextView tvRealAuth;

  @NonNull
  public final TextView tvRealAuthHint;

  /**
   * The video fields mix ImageView and RelativeLayout types. Each must match the class the layout
   * declares for its id.
   */
  @NonNull
  public final ImageView videoCoverIv;

  @NonNull
  public final RelativeLayout videoCoverLayout;

  @NonNull
  public final ImageView videoPlayIv;

  @NonNull
  public final TextView videoTaskTv;

  /**
   * Four warning ImageViews follow, found in the order audio, portrait, video, wish, which matches
   * the alphabetical order used throughout bind.
   */
  @NonNull
  public final ImageView warningAudioIv;

  @NonNull
  public final ImageView warningPortraitIv;

  @NonNull
  public final ImageView warningVideoIv;

  @NonNull
  public final ImageView warningWishIv;

  @NonNull
  public final RelativeLayout wishLayout;

  @NonNull
  public final TextView wishTaskTv;

  @NonNull
  public final TextView wishTv;

  /**
   * Parameters follow the same alphabetical order as the fields and the lookups in bind. Many
   * share a type, so swapping two arguments of the same type compiles silently; keep this order
   * when adding a view.
   */
  public ActivityEditorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout audioSignLayout, @NonNull CheckBox audioSignPlayIv,
      @NonNull TextView audioSignTaskTv, @NonNull TextView audioTimeTv,
      @NonNull TextView checkingAudioSignTv, @NonNull TextView checkingVideoTv,
      @NonNull TextView checkingWishTv, @NonNull ConstraintLayout clAvatar,
      @NonNull ConstraintLayout clRealAuth, @NonNull NestedScrollView container,
      @NonNull TextView infoTaskTv, @NonNull ItemView itemAddress, @NonNull ItemView itemBirthday,
      @NonNull ItemView itemConstellation, @NonNull ItemView itemExpectTag,
      @NonNull ItemView itemHeight, @NonNull ItemView itemHometown, @NonNull ItemView itemIncome,
      @NonNull ItemView itemNickname, @NonNull ItemView itemProfession,
      @NonNull ItemView itemSelfGoodTag, @NonNull ItemView itemSex, @NonNull ItemView itemTarget,
      @NonNull ItemView itemWeight, @NonNull ImageView ivRealAuthArrow, @NonNull ImageView leftIv,
      @NonNull LottieAnimationView loadingLottie, @NonNull LinearLayout noNetworkLayout,
      @NonNull TextView photoTaskTv, @NonNull PortraitView portraitIv,
      @NonNull ProgressBar progressBar, @NonNull TextView realPortraitTaskTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView reloadTv, @NonNull TextView subtitleTv,
      @NonNull TextView titleTv, @NonNull TextView tvAvatar, @NonNull TextView tvPortraitHint,
      @NonNull TextView tvRealAuth, @NonNull TextView tvRealAuthHint,
      @NonNull ImageView videoCoverIv, @NonNull RelativeLayout videoCoverLayout,
      @NonNull ImageView videoPlayIv, @NonNull TextView videoTaskTv,
      @NonNull ImageView warningAudioIv, @NonNull ImageView warningPortraitIv,
      @NonNull ImageView warningVideoIv, @NonNull ImageView warningWishIv,
      @NonNull RelativeLayout wishLayout, @NonNull TextView wishTaskTv, @NonNull TextView wishTv) {
    // Assignments only; no null checks run here. A caller that bypasses bind must supply every
    // view itself.
    this.rootView = rootView;
    this.audioSignLayout = audioSignLayout;
    this.audioSignPlayIv = audioSignPlayIv;
    this.audioSignTaskTv = audioSignTaskTv;
    this.audioTimeTv = audioTimeTv;
    this.checkingAudioSignTv = checkingAudioSignTv;
    this.checkingVideoTv = checkingVideoTv;
    this.checkingWishTv = checkingWishTv;
    this.clAvatar = clAvatar;
    this.clRealAuth = clRealAuth;
    this.container = container;
    this.infoTaskTv = infoTaskTv;
    this.itemAddress = itemAddress;
    this.itemBirthday = itemBirthday;
    this.itemConstellation = itemConstellation;
    this.itemExpectTag = itemExpectTag;
    this.itemHeight = itemHeight;
    this.itemHometown = itemHometown;
    this.itemIncome = itemIncome;
    this.itemNickname = itemNickname;
    this.itemProfession = itemProfession;
    this.itemSelfGoodTag = itemSelfGoodTag;
    this.itemSex = itemSex;
    this.itemTarget = itemTarget;
    this.itemWeight = itemWeight;
    this.ivRealAuthArrow = ivRealAuthArrow;
    this.leftIv = leftIv;
    this.loadingLottie = loadingLottie;
    this.noNetworkLayout = noNetworkLayout;
    this.photoTaskTv = photoTaskTv;
    this.portraitIv = portraitIv;
    this.progressBar = progressBar;
    this.realPortraitTaskTv = realPortraitTaskTv;
    this.recyclerView = recyclerView;
    this.reloadTv = reloadTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.tvAvatar = tvAvatar;
    this.tvPortraitHint = tvPortraitHint;
    this.tvRealAuth = tvRealAuth;
    this.tvRealAuthHint = tvRealAuthHint;
    this.videoCoverIv = videoCoverIv;
    this.videoCoverLayout = videoCoverLayout;
    this.videoPlayIv = videoPlayIv;
    this.videoTaskTv = videoTaskTv;
    this.warningAudioIv = warningAudioIv;
    this.warningPortraitIv = warningPortraitIv;
    this.warningVideoIv = warningVideoIv;
    this.warningWishIv = warningWishIv;
    this.wishLayout = wishLayout;
    this.wishTaskTv = wishTaskTv;
    this.wishTv = wishTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the covariant LinearLayout return type and returns the
   * stored root unchanged on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's own layout_ attributes are not turned
   * into layout params.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the inflated root itself.
    // With true it would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view is reported only after the tree has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but rootView must be a LinearLayout with all 51 ids below it. There is no
   * partial binding.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block name the failed
      // view. If the assignment came after the lookup, the message would report the previous id
      // instead.
      id = R.id.audioSignLayout;
      // Each lookup walks the tree under rootView again, so a full bind performs 51 separate
      // searches.
      RelativeLayout audioSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioSignLayout == null) {
        break missingId;
      }

      id = R.id.audioSignPlayIv;
      CheckBox audioSignPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSignPlayIv == null) {
        break missingId;
      }

      id = R.id.audioSignTaskTv;
      TextView audioSignTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (audioSignTaskTv == null) {
        break missingId;
      }

      id = R.id.audioTimeTv;
      TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeTv == null) {
        break missingId;
      }

      id = R.id.checkingAudioSignTv;
      TextView checkingAudioSignTv = ViewBindings.findChildViewById(rootView, id);
      if (checkingAudioSignTv == null) {
        break missingId;
      }

      id = R.id.checkingVideoTv;
      TextView checkingVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (checkingVideoTv == null) {
        break missingId;
      }

      id = R.id.checkingWishTv;
      TextView checkingWishTv = ViewBindings.findChildViewById(rootView, id);
      if (checkingWishTv == null) {
        break missingId;
      }

      id = R.id.clAvatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.clRealAuth;
      ConstraintLayout clRealAuth = ViewBindings.findChildViewById(rootView, id);
      if (clRealAuth == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoTaskTv;
      TextView infoTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTaskTv == null) {
        break missingId;
      }

      id = R.id.itemAddress;
      ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.itemBirthday;
      ItemView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.itemConstellation;
      ItemView itemConstellation = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellation == null) {
        break missingId;
      }

      id = R.id.itemExpectTag;
      ItemView itemExpectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemExpectTag == null) {
        break missingId;
      }

      // Example: if itemHeight is absent, the fifteen lookups from audioSignLayout to
      // itemExpectTag succeed. id then becomes R.id.itemHeight, the null result breaks out, and
      // the later lookups never run.
      id = R.id.itemHeight;
      ItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.itemHometown;
      ItemView itemHometown = ViewBindings.findChildViewById(rootView, id);
      if (itemHometown == null) {
        break missingId;
      }

      id = R.id.itemIncome;
      ItemView itemIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.itemNickname;
      ItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.itemProfession;
      ItemView itemProfession = ViewBindings.findChildViewById(rootView, id);
      if (itemProfession == null) {
        break missingId;
      }

      id = R.id.itemSelfGoodTag;
      ItemView itemSelfGoodTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelfGoodTag == null) {
        break missingId;
      }

      id = R.id.itemSex;
      ItemView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.itemTarget;
      ItemView itemTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemTarget == null) {
        break missingId;
      }

      id = R.id.itemWeight;
      ItemView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.ivRealAuthArrow;
      ImageView ivRealAuthArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRealAuthArrow == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // The animation view found here is only referenced. bind does not start or configure any
      // animation.
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      LinearLayout noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.photoTaskTv;
      TextView photoTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTaskTv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      PortraitView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realPortraitTaskTv;
      TextView realPortraitTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTaskTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reloadTv;
      TextView reloadTv = ViewBindings.findChildViewById(rootView, id);
      if (reloadTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvPortraitHint;
      TextView tvPortraitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitHint == null) {
        break missingId;
      }

      id = R.id.tvRealAuth;
      TextView tvRealAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAuth == null) {
        break missingId;
      }

      id = R.id.tvRealAuthHint;
      TextView tvRealAuthHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAuthHint == null) {
        break missingId;
      }

      id = R.id.videoCoverIv;
      ImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIv == null) {
        break missingId;
      }

      id = R.id.videoCoverLayout;
      // videoCoverLayout is a RelativeLayout while videoCoverIv just above is an ImageView. A type
      // mismatch on either throws ClassCastException, not the missing-view error.
      RelativeLayout videoCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayIv;
      ImageView videoPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIv == null) {
        break missingId;
      }

      id = R.id.videoTaskTv;
      TextView videoTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTaskTv == null) {
        break missingId;
      }

      id = R.id.warningAudioIv;
      ImageView warningAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (warningAudioIv == null) {
        break missingId;
      }

      id = R.id.warningPortraitIv;
      ImageView warningPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (warningPortraitIv == null) {
        break missingId;
      }

      id = R.id.warningVideoIv;
      ImageView warningVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (warningVideoIv == null) {
        break missingId;
      }

      id = R.id.warningWishIv;
      ImageView warningWishIv = ViewBindings.findChildViewById(rootView, id);
      if (warningWishIv == null) {
        break missingId;
      }

      id = R.id.wishLayout;
      RelativeLayout wishLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishLayout == null) {
        break missingId;
      }

      id = R.id.wishTaskTv;
      TextView wishTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (wishTaskTv == null) {
        break missingId;
      }

      // wishTv is the last lookup, so reaching the return means every earlier check passed.
      id = R.id.wishTv;
      TextView wishTv = ViewBindings.findChildViewById(rootView, id);
      if (wishTv == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups. A wrong root type therefore surfaces
      // as ClassCastException only when every child exists.
      return new ActivityEditorBinding((LinearLayout) rootView, audioSignLayout, audioSignPlayIv,
          audioSignTaskTv, audioTimeTv, checkingAudioSignTv, checkingVideoTv, checkingWishTv,
          clAvatar, clRealAuth, container, infoTaskTv, itemAddress, itemBirthday, itemConstellation,
          itemExpectTag, itemHeight, itemHometown, itemIncome, itemNickname, itemProfession,
          itemSelfGoodTag, itemSex, itemTarget, itemWeight, ivRealAuthArrow, leftIv, loadingLottie,
          noNetworkLayout, photoTaskTv, portraitIv, progressBar, realPortraitTaskTv, recyclerView,
          reloadTv, subtitleTv, titleTv, tvAvatar, tvPortraitHint, tvRealAuth, tvRealAuthHint,
          videoCoverIv, videoCoverLayout, videoPlayIv, videoTaskTv, warningAudioIv,
          warningPortraitIv, warningVideoIv, warningWishIv, wishLayout, wishTaskTv, wishTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // text, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching that type around
    // bind also catch layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
