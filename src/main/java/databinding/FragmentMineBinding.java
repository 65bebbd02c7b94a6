/*
 * Holds typed references to the views of the fragment_mine layout that other code needs, so
 * callers can use final fields instead of looking each view up. Callers either inflate the layout
 * through one of the inflate methods, which always end in bind, or pass an already inflated root
 * to bind directly. bind looks up each required ID under the root in a fixed order. It stops at
 * the first one it cannot find and throws with that ID's resource name. Only when all 54 views are
 * present does it build the binding through the constructor, with the root cast to
 * ConstraintLayout and returned as-is by getRoot.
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
import androidx.core.widget.NestedScrollView;

import com.garrovia.chat.common.view.NoTouchRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.TwoLineTextView;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

import r2.c_2;
import r2.d_2;

/**
 * Implements c_2 by supplying getRoot. Every field is final and set once in the constructor, and
 * bind only passes non-null views, so after a successful bind any field can be read without a null
 * check.
 */
public final class FragmentMineBinding implements c_2 {
  /**
   * The root of the layout. bind passes the very view it was given, cast to ConstraintLayout, so
   * this is the same object the caller gave to bind or that inflate created.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.banner. Like every field below, it is typed to the class bind casts to, so
   * the layout must declare a view of that type or a subclass for the ID, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bgItem;

  /**
   * Looked up by R.id.bottom_real_name. snake_case IDs in the layout map to the camelCase field
   * names used here, as with iv_small_vip, ll_user_status and the tv_ IDs further down.
   */
  @NonNull
  public final BLConstraintLayout bottomRealName;

  @NonNull
  public final ConstraintLayout clPortrait;

  @NonNull
  public final ItemView itemBenefit;

  @NonNull
  public final ItemView itemInvite;

  @NonNull
  public final ItemView itemInviteCode;

  @NonNull
  public final ItemView itemLevel;

  @NonNull
  public final ItemView itemReportList;

  @NonNull
  public final ItemView itemTask;

  @NonNull
  public final ItemView itemUrl;

  @NonNull
  public final ItemView itemWallet;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final ImageView ivSmallVip;

  @NonNull
  public final ImageView ivTopup;

  @NonNull
  public final ImageView ivUserStatus;

  /**
   * Declared as ConstraintLayout, not ImageView, because bind casts the view under R.id.iv_vip to
   * that class. Changing that view's type in the layout means changing this field, the constructor
   * parameter and the cast together.
   */
  @NonNull
  public final ConstraintLayout ivVip;

  @NonNull
  public final ImageView ivVipTitle;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final BLConstraintLayout layoutSign;

  @NonNull
  public final BLLinearLayout llLine;

  @NonNull
  public final BLLinearLayout llUserStatus;

  @NonNull
  public final NoTouchRV rvSign;

  @NonNull
  public final ItemView tvBeauty;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvCenterTip;

  @NonNull
  public final TwoLineTextView tvCloseFriend;

  @NonNull
  public final ItemView tvDynamic;

  @NonNull
  public final TextView tvEditData;

  @NonNull
  public final TextView tvEditRewardTip;

  @NonNull
  public final TwoLineTextView tvFans;

  @NonNull
  public final TwoLineTextView tvFollow;

  @NonNull
  public final TwoLineTextView tvFriend;

  @NonNull
  public final ItemView tvHelp;

  @NonNull
  public final ItemView tvLookMe;

  /**
   * Declared as BLConstraintLayout, as is tvTopup. Several other fields starting with tv are
   * ItemView or TwoLineTextView rather than TextView, so check the declared type before calling
   * TextView methods on them.
   */
  @NonNull
  public final BLConstraintLayout tvMoney;

  @NonNull
  public final TextView tvNewLookMe;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ItemView tvPriceSetting;

  @NonNull
  public final TwoLineTextView tvRealPhoto;

  @NonNull
  public final TwoLineTextView tvRealname;

  @NonNull
  public final ItemView tvSetting;

  @NonNull
  public final TextView tvSign;

  /**
   * Bound from R.id.tvSign1, a different ID from the R.id.tv_sign behind tvSign, so the two fields
   * refer to different views.
   */
  @NonNull
  public final TextView tvSign1;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvTaTaID;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLConstraintLayout tvTopup;

  @NonNull
  public final TextView tvTopupTips;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final BLTextView tvVipButton;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final ItemView tvWord;

  /**
   * Stores each view unchanged and does no lookups or checks of its own. A caller that builds a
   * binding directly, rather than through bind, must pass the right non-null views in this exact
   * parameter order.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bgItem, @NonNull BLConstraintLayout bottomRealName,
      @NonNull ConstraintLayout clPortrait, @NonNull ItemView itemBenefit,
      @NonNull ItemView itemInvite, @NonNull ItemView itemInviteCode, @NonNull ItemView itemLevel,
      @NonNull ItemView itemReportList, @NonNull ItemView itemTask, @NonNull ItemView itemUrl,
      @NonNull ItemView itemWallet, @NonNull PortraitView ivPortrait,
      @NonNull ImageView ivSmallVip, @NonNull ImageView ivTopup, @NonNull ImageView ivUserStatus,
      @NonNull ConstraintLayout ivVip, @NonNull ImageView ivVipTitle,
      @NonNull LinearLayout layoutContent, @NonNull NestedScrollView layoutScroll,
      @NonNull BLConstraintLayout layoutSign, @NonNull BLLinearLayout llLine,
      @NonNull BLLinearLayout llUserStatus, @NonNull NoTouchRV rvSign, @NonNull ItemView tvBeauty,
      @NonNull TextView tvCenter, @NonNull TextView tvCenterTip,
      @NonNull TwoLineTextView tvCloseFriend, @NonNull ItemView tvDynamic,
      @NonNull TextView tvEditData, @NonNull TextView tvEditRewardTip,
      @NonNull TwoLineTextView tvFans, @NonNull TwoLineTextView tvFollow,
      @NonNull TwoLineTextView tvFriend, @NonNull ItemView tvHelp, @NonNull ItemView tvLookMe,
      @NonNull BLConstraintLayout tvMoney, @NonNull TextView tvNewLookMe,
      @NonNull TextView tvNickName, @NonNull ItemView tvPriceSetting,
      @NonNull TwoLineTextView tvRealPhoto, @NonNull TwoLineTextView tvRealname,
      @NonNull ItemView tvSetting, @NonNull TextView tvSign, @NonNull TextView tvSign1,
      @NonNull TextView tvSignTip, @NonNull TextView tvTaTaID, @NonNull TextView tvTitle,
      @NonNull BLConstraintLayout tvTopup, @NonNull TextView tvTopupTips,
      @NonNull TextView tvUserStatus, @NonNull BLTextView tvVipButton, @NonNull TextView tvVipDesc,
      @NonNull ItemView tvWord) {
    this.rootView = rootView;
    this.banner = banner;
    this.bgItem = bgItem;
    this.bottomRealName = bottomRealName;
    this.clPortrait = clPortrait;
    this.itemBenefit = itemBenefit;
    this.itemInvite = itemInvite;
    this.itemInviteCode = itemInviteCode;
    this.itemLevel = itemLevel;
    this.itemReportList = itemReportList;
    this.itemTask = itemTask;
    this.itemUrl = itemUrl;
    this.itemWallet = itemWallet;
    this.ivPortrait = ivPortrait;
    this.ivSmallVip = ivSmallVip;
    this.ivTopup = ivTopup;
    this.ivUserStatus = ivUserStatus;
    this.ivVip = ivVip;
    this.ivVipTitle = ivVipTitle;
    this.layoutContent = layoutContent;
    this.layoutScroll = layoutScroll;
    this.layoutSign = layoutSign;
    this.llLine = llLine;
    this.llUserStatus = llUserStatus;
    this.rvSign = rvSign;
    this.tvBeauty = tvBeauty;
    this.tvCenter = tvCenter;
    this.tvCenterTip = tvCenterTip;
    this.tvCloseFriend = tvCloseFriend;
    this.tvDynamic = tvDynamic;
    this.tvEditData = tvEditData;
    this.tvEditRewardTip = tvEditRewardTip;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFriend = tvFriend;
    this.tvHelp = tvHelp;
    this.tvLookMe = tvLookMe;
    this.tvMoney = tvMoney;
    this.tvNewLookMe = tvNewLookMe;
    this.tvNickName = tvNickName;
    this.tvPriceSetting = tvPriceSetting;
    this.tvRealPhoto = tvRealPhoto;
    this.tvRealname = tvRealname;
    this.tvSetting = tvSetting;
    this.tvSign = tvSign;
    this.tvSign1 = tvSign1;
    this.tvSignTip = tvSignTip;
    this.tvTaTaID = tvTaTaID;
    this.tvTitle = tvTitle;
    this.tvTopup = tvTopup;
    this.tvTopupTips = tvTopupTips;
    this.tvUserStatus = tvUserStatus;
    this.tvVipButton = tvVipButton;
    this.tvVipDesc = tvVipDesc;
    this.tvWord = tvWord;
  }

  /**
   * Overrides the interface method and narrows the return type to ConstraintLayout. It returns the
   * same object passed in as rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater builds no layout parameters
   * from a parent for the root. The caller must add getRoot() to a container itself if it needs
   * one.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then attaches by hand, so bind receives the layout's own
   * root rather than the parent. Passing a parent still lets the inflater build layout parameters
   * for the root from it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. When attaching, a missing view therefore throws only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree follows the fragment_mine layout, including one inflated
   * elsewhere. The root itself must be a ConstraintLayout, since it is cast at the end, after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is assigned before each lookup, so after a break it still
    // names the view that was missing.
    int id;
    // Labeled block: any missing view breaks out to the code after the block, which turns id into
    // a resource name and throws. Reaching the return inside the block is the only way to succeed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the first in this sequence is reported. For example, if both R.id.banner and
      // R.id.tvWord are absent, the exception names banner's ID.
      id = R.id.banner;
      // Each result is cast to the field's type before the null check. A view of the wrong class
      // fails with a ClassCastException rather than the missing-ID exception, while a null result
      // passes the cast and reaches the check.
      Banner banner = (Banner) d_2.a(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bgItem;
      ImageView bgItem = (ImageView) d_2.a(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.bottom_real_name;
      BLConstraintLayout bottomRealName = (BLConstraintLayout) d_2.a(rootView, id);
      if (bottomRealName == null) {
        break missingId;
      }

      id = R.id.clPortrait;
      ConstraintLayout clPortrait = (ConstraintLayout) d_2.a(rootView, id);
      if (clPortrait == null) {
        break missingId;
      }

      id = R.id.itemBenefit;
      ItemView itemBenefit = (ItemView) d_2.a(rootView, id);
      if (itemBenefit == null) {
        break missingId;
      }

      id = R.id.itemInvite;
      ItemView itemInvite = (ItemView) d_2.a(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.itemInviteCode;
      ItemView itemInviteCode = (ItemView) d_2.a(rootView, id);
      if (itemInviteCode == null) {
        break missingId;
      }

      id = R.id.itemLevel;
      ItemView itemLevel = (ItemView) d_2.a(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.itemReportList;
      ItemView itemReportList = (ItemView) d_2.a(rootView, id);
      if (itemReportList == null) {
        break missingId;
      }

      id = R.id.itemTask;
      ItemView itemTask = (ItemView) d_2.a(rootView, id);
      if (itemTask == null) {
        break missingId;
      }

      id = R.id.itemUrl;
      ItemView itemUrl = (ItemView) d_2.a(rootView, id);
      if (itemUrl == null) {
        break missingId;
      }

      id = R.id.itemWallet;
      ItemView itemWallet = (ItemView) d_2.a(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      PortraitView ivPortrait = (PortraitView) d_2.a(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_small_vip;
      ImageView ivSmallVip = (ImageView) d_2.a(rootView, id);
      if (ivSmallVip == null) {
        break missingId;
      }

      id = R.id.ivTopup;
      ImageView ivTopup = (ImageView) d_2.a(rootView, id);
      if (ivTopup == null) {
        break missingId;
      }

      id = R.id.iv_user_status;
      ImageView ivUserStatus = (ImageView) d_2.a(rootView, id);
      if (ivUserStatus == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ConstraintLayout ivVip = (ConstraintLayout) d_2.a(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_title;
      ImageView ivVipTitle = (ImageView) d_2.a(rootView, id);
      if (ivVipTitle == null) {
        break missingId;
      }

      // layoutContent and layoutScroll are found by ID like every other view, not taken from the
      // root. They may sit anywhere in the layout as long as their types match.
      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) d_2.a(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = (NestedScrollView) d_2.a(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      BLConstraintLayout layoutSign = (BLConstraintLayout) d_2.a(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.llLine;
      BLLinearLayout llLine = (BLLinearLayout) d_2.a(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_user_status;
      BLLinearLayout llUserStatus = (BLLinearLayout) d_2.a(rootView, id);
      if (llUserStatus == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      NoTouchRV rvSign = (NoTouchRV) d_2.a(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      ItemView tvBeauty = (ItemView) d_2.a(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = (TextView) d_2.a(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvCenterTip;
      TextView tvCenterTip = (TextView) d_2.a(rootView, id);
      if (tvCenterTip == null) {
        break missingId;
      }

      // The views under tv_close_friend, tv_fans, tv_follow, tv_friend, tv_real_photo and
      // tv_realname are all cast to TwoLineTextView. Replacing any of them with a plain TextView
      // in the layout would fail at its cast.
      id = R.id.tv_close_friend;
      TwoLineTextView tvCloseFriend = (TwoLineTextView) d_2.a(rootView, id);
      if (tvCloseFriend == null) {
        break missingId;
      }

      id = R.id.tvDynamic;
      ItemView tvDynamic = (ItemView) d_2.a(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tvEditData;
      TextView tvEditData = (TextView) d_2.a(rootView, id);
      if (tvEditData == null) {
        break missingId;
      }

      id = R.id.tv_edit_reward_tip;
      TextView tvEditRewardTip = (TextView) d_2.a(rootView, id);
      if (tvEditRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TwoLineTextView tvFans = (TwoLineTextView) d_2.a(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TwoLineTextView tvFollow = (TwoLineTextView) d_2.a(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TwoLineTextView tvFriend = (TwoLineTextView) d_2.a(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_help;
      ItemView tvHelp = (ItemView) d_2.a(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvLookMe;
      ItemView tvLookMe = (ItemView) d_2.a(rootView, id);
      if (tvLookMe == null) {
        break missingId;
      }

      // Cast to BLConstraintLayout, matching the tvMoney field. The same holds for R.id.tv_topup
      // further down.
      id = R.id.tvMoney;
      BLConstraintLayout tvMoney = (BLConstraintLayout) d_2.a(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_new_look_me;
      TextView tvNewLookMe = (TextView) d_2.a(rootView, id);
      if (tvNewLookMe == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_price_setting;
      ItemView tvPriceSetting = (ItemView) d_2.a(rootView, id);
      if (tvPriceSetting == null) {
        break missingId;
      }

      id = R.id.tv_real_photo;
      TwoLineTextView tvRealPhoto = (TwoLineTextView) d_2.a(rootView, id);
      if (tvRealPhoto == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TwoLineTextView tvRealname = (TwoLineTextView) d_2.a(rootView, id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      ItemView tvSetting = (ItemView) d_2.a(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) d_2.a(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvSign1;
      TextView tvSign1 = (TextView) d_2.a(rootView, id);
      if (tvSign1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = (TextView) d_2.a(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tvTaTaID;
      TextView tvTaTaID = (TextView) d_2.a(rootView, id);
      if (tvTaTaID == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      BLConstraintLayout tvTopup = (BLConstraintLayout) d_2.a(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.tv_topup_tips;
      TextView tvTopupTips = (TextView) d_2.a(rootView, id);
      if (tvTopupTips == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = (TextView) d_2.a(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_vip_button;
      BLTextView tvVipButton = (BLTextView) d_2.a(rootView, id);
      if (tvVipButton == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = (TextView) d_2.a(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // R.id.tvWord is the last required view. Reaching the return below means all 54 lookups
      // produced non-null views of the expected types.
      id = R.id.tvWord;
      ItemView tvWord = (ItemView) d_2.a(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root that is not a ConstraintLayout
      // passes all lookups and then fails with a ClassCastException. Arguments follow the
      // constructor's parameter order exactly. Fifteen are ItemView and many others are TextView,
      // so swapping two of the same type would still compile but wire fields to the wrong views.
      return new FragmentMineBinding((ConstraintLayout) rootView, banner, bgItem, bottomRealName,
          clPortrait, itemBenefit, itemInvite, itemInviteCode, itemLevel, itemReportList, itemTask,
          itemUrl, itemWallet, ivPortrait, ivSmallVip, ivTopup, ivUserStatus, ivVip, ivVipTitle,
          layoutContent, layoutScroll, layoutSign, llLine, llUserStatus, rvSign, tvBeauty, tvCenter,
          tvCenterTip, tvCloseFriend, tvDynamic, tvEditData, tvEditRewardTip, tvFans, tvFollow,
          tvFriend, tvHelp, tvLookMe, tvMoney, tvNewLookMe, tvNickName, tvPriceSetting, tvRealPhoto,
          tvRealname, tvSetting, tvSign, tvSign1, tvSignTip, tvTaTaID, tvTitle, tvTopup, tvTopupTips,
          tvUserStatus, tvVipButton, tvVipDesc, tvWord);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message. The local
    // missingId does not clash with the label of the same name, because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it. A layout missing any required view fails here at bind time, not later at first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
