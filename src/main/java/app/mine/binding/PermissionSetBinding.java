/*
 * Binds the activity_permission_set layout, exposing its title bar, three price rows, two switches
 * with their container layouts, and two hint texts as final fields. Either inflate overload
 * produces a detached tree, attaches it only on request, and hands the root to bind. bind fetches
 * ten descendants in a fixed order and throws a NullPointerException naming the first missing id.
 * Otherwise it builds a holder whose getRoot is that same root.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.garrovia.chat.mine.R;

/**
 * Several field names differ from their layout ids: audioCallSwitch is bound from sb_audio_call,
 * and msgChargePrice from item_msg_charge_price. Check the id used in bind before editing the
 * layout.
 */
public final class PermissionSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ConstraintLayout, so the view with id cl_audio_call must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAudioCall;

  @NonNull
  public final ConstraintLayout clVideoCall;

  @NonNull
  public final ItemView audioCallPrice;

  @NonNull
  public final ItemView msgChargePrice;

  @NonNull
  public final ItemView videoCallPrice;

  @NonNull
  public final SwitchButton audioCallSwitch;

  @NonNull
  public final SwitchButton videoCallSwitch;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView chargeHintContent;

  @NonNull
  public final TextView chargeHintTitle;

  /**
   * Accepts any non-null views without verifying that they share a tree; bind is the path that
   * ensures they are descendants of rootView.
   */
  public PermissionSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAudioCall, @NonNull ConstraintLayout clVideoCall,
      @NonNull ItemView audioCallPrice, @NonNull ItemView msgChargePrice,
      @NonNull ItemView videoCallPrice, @NonNull SwitchButton audioCallSwitch,
      @NonNull SwitchButton videoCallSwitch, @NonNull BaseTitleBar titleBar,
      @NonNull TextView chargeHintContent, @NonNull TextView chargeHintTitle) {
    this.rootView = rootView;
    this.clAudioCall = clAudioCall;
    this.clVideoCall = clVideoCall;
    this.audioCallPrice = audioCallPrice;
    this.msgChargePrice = msgChargePrice;
    this.videoCallPrice = videoCallPrice;
    this.audioCallSwitch = audioCallSwitch;
    this.videoCallSwitch = videoCallSwitch;
    this.titleBar = titleBar;
    this.chargeHintContent = chargeHintContent;
    this.chargeHintTitle = chargeHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied; pass a container through
    // the longer overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps one return path. The inflated root itself
    // is always what bind receives, whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSetBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The ten lookups run top to bottom and stop at the first null, so only the earliest missing
      // id is reported. With cl_video_call and titleBar both absent, the message names
      // cl_video_call.
      id = R.id.cl_audio_call;
      ConstraintLayout clAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (clAudioCall == null) {
        break missingId;
      }

      id = R.id.cl_video_call;
      ConstraintLayout clVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCall == null) {
        break missingId;
      }

      id = R.id.item_audio_call_price;
      ItemView audioCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (audioCallPrice == null) {
        break missingId;
      }

      id = R.id.item_msg_charge_price;
      ItemView msgChargePrice = ViewBindings.findChildViewById(rootView, id);
      if (msgChargePrice == null) {
        break missingId;
      }

      id = R.id.item_video_call_price;
      ItemView videoCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (videoCallPrice == null) {
        break missingId;
      }

      id = R.id.sb_audio_call;
      SwitchButton audioCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioCallSwitch == null) {
        break missingId;
      }

      id = R.id.sb_video_call;
      SwitchButton videoCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoCallSwitch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_charge_hint_content;
      TextView chargeHintContent = ViewBindings.findChildViewById(rootView, id);
      if (chargeHintContent == null) {
        break missingId;
      }

      id = R.id.tv_charge_hint_title;
      TextView chargeHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargeHintTitle == null) {
        break missingId;
      }

      // All ten views were found. The root cast throws ClassCastException if the layout's
      // top-level view is not a ConstraintLayout.
      return new PermissionSetBinding((ConstraintLayout) rootView, clAudioCall, clVideoCall,
          audioCallPrice, msgChargePrice, videoCallPrice, audioCallSwitch, videoCallSwitch, titleBar,
          chargeHintContent, chargeHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
