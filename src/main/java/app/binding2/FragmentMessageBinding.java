/*
 * Gives typed references to every view in the fragment_message layout. Callers use inflate, which
 * inflates the layout and hands its root to bind, or they call bind on a root inflated elsewhere.
 * bind looks up all forty-two child views by id, in field order, and passes them with the root to
 * the constructor. Every field is final and set once, so the binding never changes after
 * construction. If any required view is absent, bind throws instead of returning a partial
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.garrovia.chat.common.view.CusContentContainer;
import com.garrovia.chat.common.widget.MarqueeTextView;
import com.garrovia.chat.im.R;
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView;
import com.garrovia.chat.im.widget.IMEditTxt;
import com.youth.banner.Banner;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * The layout's top view, taken by casting the view given to bind rather than by an id lookup, so
   * its own id plays no part; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from R.id.banner. Like every child field, it is never null once bind has returned,
   * because bind throws rather than pass a null.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clNextMsg;

  @NonNull
  public final ConstraintLayout clTopic;

  /**
   * Bound from R.id.content_view, whose spelling differs from the field name; renaming either side
   * needs the lookup in bind kept in step.
   */
  @NonNull
  public final CusContentContainer contentView;

  /**
   * Bound from R.id.et_text and typed as IMEditTxt, so the view with that id must be of that
   * class.
   */
  @NonNull
  public final IMEditTxt etText;

  @NonNull
  public final FrameLayout flEmotion;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flTextAudio;

  /**
   * Bound from R.id.group_more_funtion, spelled that way in the id. As a ConstraintLayout Group,
   * changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupMoreFunction;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioCall;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivRightText;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final ImageView ivSendPic;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Typed only as View, so methods of a more specific view class need a cast.
   */
  @NonNull
  public final View nextMsgRed;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  /**
   * Bound from R.id.rv_msg, the same id that FragmentMessageReportBinding looks up. Each bind
   * searches only below its own root, so the two layouts never pick up each other's view.
   */
  @NonNull
  public final AutoHidePanelRecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioCall;

  @NonNull
  public final TextView tvAudioFree;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendPic;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvVideoCall;

  @NonNull
  public final TextView tvVideoFree;

  @NonNull
  public final TextView tvVideoFreeGuide;

  /**
   * Unlike the other text fields this is a MarqueeTextView, so the view with id tvWarning must be
   * that class.
   */
  @NonNull
  public final MarqueeTextView tvWarning;

  @NonNull
  public final TextView warningTo;

  /**
   * Only stores what it is given and checks nothing. A caller that builds it directly, bypassing
   * bind, must pass non-null views in this exact order. Many neighbouring parameters share a type,
   * so swapping two of them would still compile.
   */
  public FragmentMessageBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clInput,
      @NonNull ConstraintLayout clNextMsg, @NonNull ConstraintLayout clTopic,
      @NonNull CusContentContainer contentView, @NonNull IMEditTxt etText,
      @NonNull FrameLayout flEmotion, @NonNull FrameLayout flRight,
      @NonNull FrameLayout flTextAudio, @NonNull Group groupMoreFunction,
      @NonNull ImageView ivAudio, @NonNull ImageView ivAudioCall,
      @NonNull ImageView ivCloseBanner, @NonNull ImageView ivEmotion,
      @NonNull ImageView ivRightText, @NonNull ImageView ivSendGift,
      @NonNull ImageView ivSendPic, @NonNull ImageView ivText, @NonNull ImageView ivTopic,
      @NonNull ImageView ivVideoCall, @NonNull ConstraintLayout layoutBottom,
      @NonNull LinearLayout llTop, @NonNull View nextMsgRed,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmotion,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull AutoHidePanelRecyclerView rvMsg,
      @NonNull RecyclerView rvTopic, @NonNull TextView tvAddTopic, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioCall, @NonNull TextView tvAudioFree, @NonNull TextView tvGift,
      @NonNull TextView tvSend, @NonNull TextView tvSendPic, @NonNull TextView tvTopic,
      @NonNull TextView tvVideoCall, @NonNull TextView tvVideoFree,
      @NonNull TextView tvVideoFreeGuide, @NonNull MarqueeTextView tvWarning,
      @NonNull TextView warningTo) {
    this.root = root;
    this.banner = banner;
    this.clBanner = clBanner;
    this.clInput = clInput;
    this.clNextMsg = clNextMsg;
    this.clTopic = clTopic;
    this.contentView = contentView;
    this.etText = etText;
    this.flEmotion = flEmotion;
    this.flRight = flRight;
    this.flTextAudio = flTextAudio;
    this.groupMoreFunction = groupMoreFunction;
    this.ivAudio = ivAudio;
    this.ivAudioCall = ivAudioCall;
    this.ivCloseBanner = ivCloseBanner;
    this.ivEmotion = ivEmotion;
    this.ivRightText = ivRightText;
    this.ivSendGift = ivSendGift;
    this.ivSendPic = ivSendPic;
    this.ivText = ivText;
    this.ivTopic = ivTopic;
    this.ivVideoCall = ivVideoCall;
    this.layoutBottom = layoutBottom;
    this.llTop = llTop;
    this.nextMsgRed = nextMsgRed;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rvMsg = rvMsg;
    this.rvTopic = rvTopic;
    this.tvAddTopic = tvAddTopic;
    this.tvAudio = tvAudio;
    this.tvAudioCall = tvAudioCall;
    this.tvAudioFree = tvAudioFree;
    this.tvGift = tvGift;
    this.tvSend = tvSend;
    this.tvSendPic = tvSendPic;
    this.tvTopic = tvTopic;
    this.tvVideoCall = tvVideoCall;
    this.tvVideoFree = tvVideoFree;
    this.tvVideoFreeGuide = tvVideoFreeGuide;
    this.tvWarning = tvWarning;
    this.warningTo = warningTo;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes from the XML then get no layout
   * parameters until the view is added to some container.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used for addView.
   * With a null parent and false, this does the same as the one-argument form.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here. The inflater can then build layout parameters from
    // parent, yet it returns the layout's own root instead of parent. Attaching happens next if
    // asked.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the throw comes with the root
    // possibly already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already holding the fragment_message hierarchy. rootView must be a
   * ConstraintLayout, or the final cast throws ClassCastException. Lookups stop at the first miss,
   * so only that id is reported and later ids go unchecked.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Labeled block: break missingId jumps past the return to the throw. The block is therefore
    // left only by returning a full binding or by falling through to report the id.
    missingId: {
      // Example: if the layout had no R.id.banner view, banner is null here. The break then skips
      // all forty-one later lookups, and the error names banner, since id still holds R.id.banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.clNextMsg;
      ConstraintLayout clNextMsg = ViewBindings.findChildViewById(rootView, id);
      if (clNextMsg == null) {
        break missingId;
      }

      id = R.id.clTopic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      // The id content_view maps to the field contentView; the lookup must use the id exactly as
      // the layout declares it.
      id = R.id.content_view;
      CusContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_text;
      IMEditTxt etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_emotion;
      FrameLayout flEmotion = ViewBindings.findChildViewById(rootView, id);
      if (flEmotion == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_text_audio;
      FrameLayout flTextAudio = ViewBindings.findChildViewById(rootView, id);
      if (flTextAudio == null) {
        break missingId;
      }

      // Looked up by group_more_funtion as the layout spells it, not by the field's spelling.
      id = R.id.group_more_funtion;
      Group groupMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (groupMoreFunction == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_call;
      ImageView ivAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCall == null) {
        break missingId;
      }

      id = R.id.iv_close_banner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_right_text;
      ImageView ivRightText = ViewBindings.findChildViewById(rootView, id);
      if (ivRightText == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      ImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_send_pic;
      ImageView ivSendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPic == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Assigned to a plain View, so any view class with this id passes. The typed lookups assign
      // to narrower classes, and a view of the wrong class there fails with ClassCastException
      // instead of being reported as missing.
      id = R.id.next_msg_red;
      View nextMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (nextMsgRed == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      // Same id as the report screen's list; the search is confined to this rootView.
      id = R.id.rv_msg;
      AutoHidePanelRecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rvTopic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.tvAddTopic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_call;
      TextView tvAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCall == null) {
        break missingId;
      }

      id = R.id.tv_audio_free;
      TextView tvAudioFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFree == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_pic;
      TextView tvSendPic = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPic == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      TextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_video_free;
      TextView tvVideoFree = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFree == null) {
        break missingId;
      }

      id = R.id.tv_video_free_guide;
      TextView tvVideoFreeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFreeGuide == null) {
        break missingId;
      }

      // The variable is MarqueeTextView, so a plain TextView with id tvWarning would fail the
      // assignment rather than the null check.
      id = R.id.tvWarning;
      MarqueeTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Last check. Getting past it means all forty-two children were found.
      id = R.id.warningTo;
      TextView warningTo = ViewBindings.findChildViewById(rootView, id);
      if (warningTo == null) {
        break missingId;
      }

      // All forty-two children go in the constructor's parameter order, with the root cast rather
      // than looked up.
      return new FragmentMessageBinding((ConstraintLayout) rootView, banner, clBanner, clInput,
          clNextMsg, clTopic, contentView, etText, flEmotion, flRight, flTextAudio,
          groupMoreFunction, ivAudio, ivAudioCall, ivCloseBanner, ivEmotion, ivRightText, ivSendGift,
          ivSendPic, ivText, ivTopic, ivVideoCall, layoutBottom, llTop, nextMsgRed, panelContainer,
          panelEmotion, panelSwitchLayout, rvMsg, rvTopic, tvAddTopic, tvAudio, tvAudioCall,
          tvAudioFree, tvGift, tvSend, tvSendPic, tvTopic, tvVideoCall, tvVideoFree,
          tvVideoFreeGuide, tvWarning, warningTo);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // returns the package:type/entry form, so a missing warningTo yields the message followed by
    // the package name and :id/warningTo. An id unknown to the resources would make this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise, since it never returns a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
