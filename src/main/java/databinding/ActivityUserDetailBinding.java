/*
 * Holds typed references to the 36 required children of the activity_user_detail layout plus its
 * CoordinatorLayout root. Both inflate overloads create the view tree and pass it to bind. bind
 * looks up each child by ID in a fixed order, stops at the first one absent, and only builds the
 * holder when all are present. The holder keeps no state beyond the final view references it
 * receives once in the constructor. It never re-queries the tree, so views swapped in later are
 * not seen through it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.garrovia.chat.common.view.CuteNumberView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.home.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * The root of the layout. getRoot returns this same instance, which is why bind requires the
   * view it is given to be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CuteNumberView cuteNumberView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView goddessLevelIv;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView ivAudioPlay;

  /**
   * Typed as TextView, so callers get text methods such as setText here, not ImageView ones. A
   * layout that puts a different class under iv_call fails in bind.
   */
  @NonNull
  public final TextView ivCall;

  /**
   * Also a TextView, bound from iv_chat. The same typing rule as ivCall applies.
   */
  @NonNull
  public final TextView ivChat;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInfo1;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutUserAction;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pendantIv;

  /**
   * Typed as ImageView. Code that treats it as text would not compile against this field.
   */
  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final RecyclerView rvSmall;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRawName;

  @NonNull
  public final TextView tvRealPhoto;

  @NonNull
  public final ConstraintLayout verifyLayout;

  @NonNull
  public final TextView verifyTipsTv;

  /**
   * Typed as plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View viewCover;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final LinearLayout voiceSignLayout;

  @NonNull
  public final TextView voiceSignTv;

  @NonNull
  public final ViewPager2 vpType;

  public ActivityUserDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView ageTv,
      @NonNull AppBarLayout appbar, @NonNull Banner banner,
      @NonNull CuteNumberView cuteNumberView, @NonNull TextView emptyTv,
      @NonNull ImageView goddessLevelIv, @NonNull ImageView honorIv, @NonNull TextView idTv,
      @NonNull ImageView ivAudioPlay, @NonNull TextView ivCall, @NonNull TextView ivChat,
      @NonNull ImageView ivHeart, @NonNull ConstraintLayout layoutBottom,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutInfo1,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutUserAction,
      @NonNull ImageView levelIv, @NonNull TextView nameTv, @NonNull ImageView pendantIv,
      @NonNull ImageView realPortraitTv, @NonNull RecyclerView rvSmall,
      @NonNull MagicIndicator tabIndicator, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvEditInfo, @NonNull TextView tvHeartbeat, @NonNull TextView tvNickname,
      @NonNull TextView tvRawName, @NonNull TextView tvRealPhoto,
      @NonNull ConstraintLayout verifyLayout, @NonNull TextView verifyTipsTv,
      @NonNull View viewCover, @NonNull ImageView vipIv, @NonNull LinearLayout voiceSignLayout,
      @NonNull TextView voiceSignTv, @NonNull ViewPager2 vpType) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.appbar = appbar;
    this.banner = banner;
    this.cuteNumberView = cuteNumberView;
    this.emptyTv = emptyTv;
    this.goddessLevelIv = goddessLevelIv;
    this.honorIv = honorIv;
    this.idTv = idTv;
    this.ivAudioPlay = ivAudioPlay;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivHeart = ivHeart;
    this.layoutBottom = layoutBottom;
    this.layoutInfo = layoutInfo;
    this.layoutInfo1 = layoutInfo1;
    this.layoutTop = layoutTop;
    this.layoutUserAction = layoutUserAction;
    this.levelIv = levelIv;
    this.nameTv = nameTv;
    this.pendantIv = pendantIv;
    this.realPortraitTv = realPortraitTv;
    this.rvSmall = rvSmall;
    this.tabIndicator = tabIndicator;
    this.titleBar = titleBar;
    this.tvEditInfo = tvEditInfo;
    this.tvHeartbeat = tvHeartbeat;
    this.tvNickname = tvNickname;
    this.tvRawName = tvRawName;
    this.tvRealPhoto = tvRealPhoto;
    this.verifyLayout = verifyLayout;
    this.verifyTipsTv = verifyTipsTv;
    this.viewCover = viewCover;
    this.vipIv = vipIv;
    this.voiceSignLayout = voiceSignLayout;
    this.voiceSignTv = voiceSignTv;
    this.vpType = vpType;
  }

  /**
   * Returns the instance stored at construction. Narrowing the ViewBinding return type lets
   * callers use CoordinatorLayout methods without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching. With a null parent, LayoutInflater creates no
   * layout parameters from the root element's layout attributes.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps LayoutInflater from attaching by itself. Passing parent still lets the
    // root's layout attributes be turned into parameters suited to that parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      // Adding after inflation appends the root after parent's existing children. A null parent
      // with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after any break it holds exactly the ID that was
    // not found.
    int id;
    // Leaving this labeled block early skips the constructor call and falls through to the error
    // path below.
    missingId: {
      id = R.id.ageTv;
      // findChildViewById searches beneath rootView, and assigning its generic result to a typed
      // local casts it. A view with this ID but a different class therefore throws
      // ClassCastException rather than producing the missing-ID message.
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cuteNumberView;
      CuteNumberView cuteNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberView == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.goddessLevelIv;
      ImageView goddessLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (goddessLevelIv == null) {
        break missingId;
      }

      id = R.id.honorIv;
      ImageView honorIv = ViewBindings.findChildViewById(rootView, id);
      if (honorIv == null) {
        break missingId;
      }

      id = R.id.idTv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_call;
      TextView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      TextView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_1;
      LinearLayout layoutInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo1 == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_user_action;
      ConstraintLayout layoutUserAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAction == null) {
        break missingId;
      }

      id = R.id.levelIv;
      ImageView levelIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIv == null) {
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

      id = R.id.realPortraitTv;
      ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.rv_small;
      RecyclerView rvSmall = ViewBindings.findChildViewById(rootView, id);
      if (rvSmall == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_raw_name;
      TextView tvRawName = ViewBindings.findChildViewById(rootView, id);
      if (tvRawName == null) {
        break missingId;
      }

      id = R.id.tv_real_photo;
      TextView tvRealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPhoto == null) {
        break missingId;
      }

      id = R.id.verifyLayout;
      ConstraintLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      id = R.id.verifyTipsTv;
      TextView verifyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTipsTv == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class carrying view_cover passes. Only the null check
      // can fail for this entry.
      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.voiceSignLayout;
      LinearLayout voiceSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignLayout == null) {
        break missingId;
      }

      id = R.id.voiceSignTv;
      TextView voiceSignTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignTv == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeed. The root cast comes last, so a layout with
      // every child present but a root that is not a CoordinatorLayout still fails, with
      // ClassCastException.
      return new ActivityUserDetailBinding((CoordinatorLayout) rootView, ageTv, appbar, banner,
          cuteNumberView, emptyTv, goddessLevelIv, honorIv, idTv, ivAudioPlay, ivCall, ivChat,
          ivHeart, layoutBottom, layoutInfo, layoutInfo1, layoutTop, layoutUserAction, levelIv,
          nameTv, pendantIv, realPortraitTv, rvSmall, tabIndicator, titleBar, tvEditInfo,
          tvHeartbeat, tvNickname, tvRawName, tvRealPhoto, verifyLayout, verifyTipsTv, viewCover,
          vipIv, voiceSignLayout, voiceSignTv, vpType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, if ageTv is found but appbar is not, id equals R.id.appbar here and the message
    // ends with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
