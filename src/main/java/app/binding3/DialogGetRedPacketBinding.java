/*
 * Binds the dialog_get_red_packet layout, used by TaskRedPacketDialog, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds five views under a FrameLayout root. One of them, layoutRedPacket, is itself a
 * ConstraintLayout inside that root. All fields are final and are set only by the constructor.
 */
public final class DialogGetRedPacketBinding implements c_2 {
  /**
   * bind casts the root to FrameLayout before it is stored here, and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRedPacket;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView btnOpen;

  /**
   * Does no lookup or null check. bind is the usual path and passes only non-null views.
   */
  public DialogGetRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutRedPacket, @NonNull ImageView ivGold,
      @NonNull TextView tvTitle, @NonNull TextView tvAmount, @NonNull TextView btnOpen) {
    this.rootView = rootView;
    this.layoutRedPacket = layoutRedPacket;
    this.ivGold = ivGold;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is returned detached, and its layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_get_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetRedPacketBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id, so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.layoutRedPacket;
      // A null from the lookup passes this cast and is caught below. A view of another class fails
      // here with ClassCastException.
      ConstraintLayout layoutRedPacket = (ConstraintLayout) d_2.a(rootView, id);
      if (layoutRedPacket == null) {
        break missingId;
      }

      id = R.id.ivGold;
      ImageView ivGold = (ImageView) d_2.a(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) d_2.a(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The last lookup. Only after btnOpen is found non-null does control leave the block by
      // return instead of break.
      id = R.id.btnOpen;
      TextView btnOpen = (TextView) d_2.a(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all five children
      // were found.
      return new DialogGetRedPacketBinding((FrameLayout) rootView, layoutRedPacket, ivGold, tvTitle,
          tvAmount, btnOpen);
    }
    // For example, if tvAmount and btnOpen are both absent, the block breaks at tvAmount, which
    // comes first in lookup order. The message then names id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
