/*
 * Holds typed references into a layout whose root is a PanelSwitchLayout. Inside it are a
 * CusContentContainer, an EditText, a FrameLayout with an ImageView beside it, a second ImageView,
 * two text views, and a PanelContainer holding one PanelView. Both inflate overloads end in bind,
 * which resolves each child in declaration order and returns a holder only when all are present;
 * otherwise it throws. The root and panelSwitchLayout are one object, stored twice.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.garrovia.chat.common.view.CusContentContainer;
import com.garrovia.chat.feed.R;

public final class FeedCommentBinding implements ViewBinding {
  /**
   * This is the same instance as panelSwitchLayout, and getRoot returns this field.
   */
  @NonNull
  public final PanelSwitchLayout rootView;

  @NonNull
  public final CusContentContainer contentView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flEmotion;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivRightText;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final TextView tvSend;

  /**
   * Takes eleven views in field declaration order. bind passes the root as both the first and the
   * ninth argument.
   */
  public FeedCommentBinding(@NonNull PanelSwitchLayout rootView,
      @NonNull CusContentContainer contentView, @NonNull EditText etText,
      @NonNull FrameLayout flEmotion, @NonNull ImageView ivEmotion,
      @NonNull ImageView ivRightText, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelEmotion, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull TextView tvCommentTip, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.etText = etText;
    this.flEmotion = flEmotion;
    this.ivEmotion = ivEmotion;
    this.ivRightText = ivRightText;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.tvCommentTip = tvCommentTip;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the last child of parent before bind runs, so
    // the caller must supply a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_feed_commnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_view;
      // Lookups search below the root only, so each of these ids must sit on a descendant of the
      // root and not on the root itself.
      CusContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_emotion;
      FrameLayout flEmotion = ViewBindings.findChildViewById(rootView, id);
      if (flEmotion == null) {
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

      // The cast sits between lookups rather than at the start. With a root of the wrong type, the
      // seven lookups above still run, so a missing content_view through panel_emotion is reported
      // before any ClassCastException.
      PanelSwitchLayout panelSwitchLayout = (PanelSwitchLayout) rootView;

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new FeedCommentBinding(panelSwitchLayout, contentView, etText, flEmotion,
          ivEmotion, ivRightText, panelContainer, panelEmotion, panelSwitchLayout, tvCommentTip,
          tvSend);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    // This line is reached only through a break, because every successful path returns from inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
