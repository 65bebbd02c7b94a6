/*
 * Holds direct references to the child views of the item_p2p_message_base layout, so callers can
 * skip repeated lookups. A binding is made either by inflate, which inflates the layout,
 * optionally attaches it and then hands it to bind, or by calling bind on a view that is already
 * inflated. bind looks up all thirteen children by id in a fixed order and builds the binding only
 * when every one is found. All fields are final and set once in the constructor, so a binding
 * never switches to other views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.im.R;
import com.noober.background.view.BLTextView;

/**
 * View binding for the layout item_p2p_message_base.
 */
public final class ItemP2pMessageBaseBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View audioUnreadView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final FrameLayout flMsgContent;

  @NonNull
  public final BLTextView goldText;

  @NonNull
  public final LinearLayout msgContentLayout;

  @NonNull
  public final ImageView msgStatusIcon;

  @NonNull
  public final PortraitView portraitLeft;

  @NonNull
  public final PortraitView portraitRight;

  @NonNull
  public final ImageView qinmiLeftIcon;

  @NonNull
  public final ImageView qinmiRightIcon;

  @NonNull
  public final ProgressBar sendingProgress;

  @NonNull
  public final ImageView peerReadIcon;

  @NonNull
  public final TextView timeText;

  /**
   * The parameter order differs from the field order, and bind passes its arguments by position.
   * If the parameters are reordered without updating that call, same-typed views such as the four
   * ImageViews or the two PortraitViews would be swapped silently.
   */
  public ItemP2pMessageBaseBinding(
      @NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMsgContent,
      @NonNull PortraitView portraitLeft,
      @NonNull PortraitView portraitRight,
      @NonNull ImageView qinmiLeftIcon,
      @NonNull ImageView msgStatusIcon,
      @NonNull ImageView peerReadIcon,
      @NonNull ImageView qinmiRightIcon,
      @NonNull LinearLayout msgContentLayout,
      @NonNull ProgressBar sendingProgress,
      @NonNull TextView bottomText,
      @NonNull BLTextView goldText,
      @NonNull TextView timeText,
      @NonNull View audioUnreadView) {
    this.rootView = rootView;
    this.flMsgContent = flMsgContent;
    this.portraitLeft = portraitLeft;
    this.portraitRight = portraitRight;
    this.qinmiLeftIcon = qinmiLeftIcon;
    this.msgStatusIcon = msgStatusIcon;
    this.peerReadIcon = peerReadIcon;
    this.qinmiRightIcon = qinmiRightIcon;
    this.msgContentLayout = msgContentLayout;
    this.sendingProgress = sendingProgress;
    this.bottomText = bottomText;
    this.goldText = goldText;
    this.timeText = timeText;
    this.audioUnreadView = audioUnreadView;
  }

  /**
   * Returns the same root as a RelativeLayout, a narrower type than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params from a parent are applied and nothing is attached.
   */
  @NonNull
  public static ItemP2pMessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pMessageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards, so
    // root stays the layout's own root rather than the parent that an attaching inflate returns.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_p2p_message_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pMessageBaseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.fl_msg_content;
      FrameLayout flMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (flMsgContent == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_left;
      PortraitView portraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (portraitLeft == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_right;
      PortraitView portraitRight = ViewBindings.findChildViewById(rootView, id);
      if (portraitRight == null) {
        break missingId;
      }

      id = R.id.iv_left_qinmi_icon;
      ImageView qinmiLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (qinmiLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView msgStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_peer_read;
      ImageView peerReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (peerReadIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_qinmi_icon;
      ImageView qinmiRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (qinmiRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_msg_content;
      LinearLayout msgContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.pb_msg_sending;
      ProgressBar sendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      BLTextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Declared as a plain View, so a child of any view type with this id matches.
      id = R.id.view_audio_unread;
      View audioUnreadView = ViewBindings.findChildViewById(rootView, id);
      if (audioUnreadView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, for example when bind is
      // called on a view from some other layout.
      return new ItemP2pMessageBaseBinding((RelativeLayout) rootView, flMsgContent, portraitLeft,
          portraitRight, qinmiLeftIcon, msgStatusIcon, peerReadIcon, qinmiRightIcon,
          msgContentLayout, sendingProgress, bottomText, goldText, timeText, audioUnreadView);
    }
    // getResourceName yields the package:id/name form. If tv_gold is missing, for example, the
    // message ends with that full name and not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
