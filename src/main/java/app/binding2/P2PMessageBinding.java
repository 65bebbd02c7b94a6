/*
 * Holds typed references to the views of the activity_p2_pmessage layout, so callers reach them
 * through final fields instead of searching the view tree each time. Either inflate overload
 * creates the layout and hands the new root to bind. bind resolves nineteen required children in a
 * fixed order and passes them to the constructor. One of those children is wrapped in a nested
 * InfoGuideBinding and stored like the others. Binding never yields a partly filled object: the
 * first child that comes back null ends it with a NullPointerException naming that child's
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.im.R;
import com.noober.background.view.BLLinearLayout;

import app.binding3.InfoGuideBinding;
import r2.c_2;
import r2.d_2;

public final class P2PMessageBinding implements c_2 {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; every other view field was
   * resolved from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDegreeUpgrade;

  @NonNull
  public final ConstraintLayout clIntimacy;

  @NonNull
  public final ConstraintLayout clIntimacyTip;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A binding rather than a view: it wraps the child returned for the infoGuide id.
   */
  @NonNull
  public final InfoGuideBinding infoGuide;

  /**
   * Filled from the iv_bg id, so its field name does not match its resource name.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDegreeHeart;

  @NonNull
  public final PortraitView ivDegreeLeftPortrait;

  @NonNull
  public final PortraitView ivDegreeRightPortrait;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final PortraitView ivLeftAvatar;

  @NonNull
  public final PortraitView ivRightAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvDegreeUpgradeLevel;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvIntimacyTip;

  @NonNull
  public final TextView tvLoudSpeakerHint;

  @NonNull
  public final BLLinearLayout vOnline;

  public P2PMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDegreeUpgrade, @NonNull ConstraintLayout clIntimacy,
      @NonNull ConstraintLayout clIntimacyTip, @NonNull FrameLayout flContainer,
      @NonNull InfoGuideBinding infoGuide, @NonNull ImageView ivBackground,
      @NonNull ImageView ivDegreeHeart, @NonNull PortraitView ivDegreeLeftPortrait,
      @NonNull PortraitView ivDegreeRightPortrait, @NonNull ImageView ivHeartbeat,
      @NonNull PortraitView ivLeftAvatar, @NonNull PortraitView ivRightAvatar, @NonNull View line,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvDegreeUpgradeLevel,
      @NonNull TextView tvIntimacy, @NonNull TextView tvIntimacyTip,
      @NonNull TextView tvLoudSpeakerHint, @NonNull BLLinearLayout vOnline) {
    this.rootView = rootView;
    this.clDegreeUpgrade = clDegreeUpgrade;
    this.clIntimacy = clIntimacy;
    this.clIntimacyTip = clIntimacyTip;
    this.flContainer = flContainer;
    this.infoGuide = infoGuide;
    this.ivBackground = ivBackground;
    this.ivDegreeHeart = ivDegreeHeart;
    this.ivDegreeLeftPortrait = ivDegreeLeftPortrait;
    this.ivDegreeRightPortrait = ivDegreeRightPortrait;
    this.ivHeartbeat = ivHeartbeat;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.line = line;
    this.titleBar = titleBar;
    this.tvDegreeUpgradeLevel = tvDegreeUpgradeLevel;
    this.tvIntimacy = tvIntimacy;
    this.tvIntimacyTip = tvIntimacyTip;
    this.tvLoudSpeakerHint = tvLoudSpeakerHint;
    this.vOnline = vOnline;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View, so callers can use its layout API
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2PMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2PMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated layout and bind would work on the wrong view; parent is still
    // passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.activity_p2_pmessage, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view; rootView must be a ConstraintLayout, or the cast in the
   * final return throws ClassCastException.
   */
  @NonNull
  public static P2PMessageBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // Every failed check breaks to the throw after this block; only reaching its end means all
    // nineteen views are non-null. Example: clDegreeUpgrade and clIntimacy are found but
    // clIntimacyTip is null, so id is R.id.clIntimacyTip at the break and only that name is
    // reported.
    missingId: {
      id = R.id.clDegreeUpgrade;
      ConstraintLayout clDegreeUpgrade = (ConstraintLayout) d_2.a(rootView, id);
      if (clDegreeUpgrade == null) {
        break missingId;
      }

      id = R.id.clIntimacy;
      ConstraintLayout clIntimacy = (ConstraintLayout) d_2.a(rootView, id);
      if (clIntimacy == null) {
        break missingId;
      }

      id = R.id.clIntimacyTip;
      ConstraintLayout clIntimacyTip = (ConstraintLayout) d_2.a(rootView, id);
      if (clIntimacyTip == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) d_2.a(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.infoGuide;
      View infoGuide = d_2.a(rootView, id);
      if (infoGuide == null) {
        break missingId;
      }
      // Built at once, before iv_bg and the later ids are checked, so it exists even if a later
      // lookup fails and bind throws.
      InfoGuideBinding binding_infoGuide = InfoGuideBinding.bind(infoGuide);

      id = R.id.iv_bg;
      ImageView ivBackground = (ImageView) d_2.a(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivDegreeHeart;
      ImageView ivDegreeHeart = (ImageView) d_2.a(rootView, id);
      if (ivDegreeHeart == null) {
        break missingId;
      }

      id = R.id.ivDegreeLeftPortrait;
      PortraitView ivDegreeLeftPortrait = (PortraitView) d_2.a(rootView, id);
      if (ivDegreeLeftPortrait == null) {
        break missingId;
      }

      id = R.id.ivDegreeRightPortrait;
      PortraitView ivDegreeRightPortrait = (PortraitView) d_2.a(rootView, id);
      if (ivDegreeRightPortrait == null) {
        break missingId;
      }

      id = R.id.ivHeartbeat;
      ImageView ivHeartbeat = (ImageView) d_2.a(rootView, id);
      if (ivHeartbeat == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      PortraitView ivLeftAvatar = (PortraitView) d_2.a(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      PortraitView ivRightAvatar = (PortraitView) d_2.a(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View line = d_2.a(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDegreeUpgradeLevel;
      TextView tvDegreeUpgradeLevel = (TextView) d_2.a(rootView, id);
      if (tvDegreeUpgradeLevel == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = (TextView) d_2.a(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvIntimacyTip;
      TextView tvIntimacyTip = (TextView) d_2.a(rootView, id);
      if (tvIntimacyTip == null) {
        break missingId;
      }

      id = R.id.tvLoudSpeakerHint;
      TextView tvLoudSpeakerHint = (TextView) d_2.a(rootView, id);
      if (tvLoudSpeakerHint == null) {
        break missingId;
      }

      id = R.id.vOnline;
      BLLinearLayout vOnline = (BLLinearLayout) d_2.a(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      return new P2PMessageBinding((ConstraintLayout) rootView, clDegreeUpgrade, clIntimacy,
          clIntimacyTip, flContainer, binding_infoGuide, ivBackground, ivDegreeHeart,
          ivDegreeLeftPortrait, ivDegreeRightPortrait, ivHeartbeat, ivLeftAvatar, ivRightAvatar,
          line, titleBar, tvDegreeUpgradeLevel, tvIntimacy, tvIntimacyTip, tvLoudSpeakerHint,
          vOnline);
    }
    // Runs only after a break; getResourceName turns the int id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
