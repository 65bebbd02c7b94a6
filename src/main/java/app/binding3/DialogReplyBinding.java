/*
 * Binds the dialog_reply layout, whose root is a PanelSwitchLayout. inflate creates the tree, and
 * bind resolves nine required children by ID in a fixed order, throwing a NullPointerException
 * that names the first ID not found. The root is stored twice, as rootView and switchLayout, so
 * both fields always refer to the same view. The remaining fields cover the content container,
 * text input, emotion and right-side frames, three icons, the panel container, the emotion panel
 * and the send text.
 */
package app.binding3;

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
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.CusContentContainer;

public final class DialogReplyBinding implements ViewBinding {
  @NonNull
  public final PanelSwitchLayout rootView;

  @NonNull
  public final CusContentContainer contentView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final FrameLayout emotionLayout;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView emotionIcon;

  @NonNull
  public final ImageView rightTextIcon;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView emotionPanel;

  @NonNull
  public final PanelSwitchLayout switchLayout;

  @NonNull
  public final TextView sendText;

  /**
   * Assigns references only. Nothing here checks that switchLayout is the root; that holds only
   * when the instance is built through bind.
   */
  public DialogReplyBinding(@NonNull PanelSwitchLayout rootView,
      @NonNull CusContentContainer contentView, @NonNull EditText inputText,
      @NonNull FrameLayout emotionLayout, @NonNull FrameLayout rightLayout,
      @NonNull ImageView audioIcon, @NonNull ImageView emotionIcon,
      @NonNull ImageView rightTextIcon, @NonNull PanelContainer panelContainer,
      @NonNull PanelView emotionPanel, @NonNull PanelSwitchLayout switchLayout,
      @NonNull TextView sendText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.inputText = inputText;
    this.emotionLayout = emotionLayout;
    this.rightLayout = rightLayout;
    this.audioIcon = audioIcon;
    this.emotionIcon = emotionIcon;
    this.rightTextIcon = rightTextIcon;
    this.panelContainer = panelContainer;
    this.emotionPanel = emotionPanel;
    this.switchLayout = switchLayout;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the PanelSwitchLayout root, which bind needs. parent only
    // contributes layout params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if panel_emotion is missing, the eight earlier lookups succeed and the
    // error names panel_emotion.
    missingId: {
      id = R.id.content_view;
      CusContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.fl_emotion;
      FrameLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView emotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (emotionIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_text;
      ImageView rightTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTextIcon == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView emotionPanel = ViewBindings.findChildViewById(rootView, id);
      if (emotionPanel == null) {
        break missingId;
      }

      // switchLayout is the root itself, not a child lookup. The cast throws ClassCastException
      // for any other root type, before tv_send is checked.
      PanelSwitchLayout switchLayout = (PanelSwitchLayout) rootView;

      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The same root is passed again as rootView, so rootView and switchLayout are one object.
      return new DialogReplyBinding((PanelSwitchLayout) rootView, contentView, inputText,
          emotionLayout, rightLayout, audioIcon, emotionIcon, rightTextIcon, panelContainer,
          emotionPanel, switchLayout, sendText);
    }
    // Reached only through a break; getResourceName converts the last attempted ID into its name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
