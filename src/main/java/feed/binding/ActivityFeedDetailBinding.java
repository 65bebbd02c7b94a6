/*
 * Binds the activity_feed_detail layout: inflate builds the view tree and passes its root to bind,
 * which finds thirteen required child views by id and stores them in final fields, with the root
 * cast to ConstraintLayout. Lookups run in a fixed order, and the first one that returns null ends
 * the search with a NullPointerException naming that view's resource. A caller therefore either
 * gets a fully populated holder or none.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.garrovia.chat.common.view.CusContentContainer;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.feed.R;

public final class ActivityFeedDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CusContentContainer container;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout emotionLayout;

  @NonNull
  public final ImageView emotionIcon;

  @NonNull
  public final ImageView rightTextIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView emotionPanel;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView sendText;

  /**
   * Stores the views as given without checks; only bind verifies that each one exists in the
   * layout.
   */
  public ActivityFeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusContentContainer container, @NonNull EditText input,
      @NonNull FrameLayout emotionLayout, @NonNull ImageView emotionIcon,
      @NonNull ImageView rightTextIcon, @NonNull ConstraintLayout bottomLayout,
      @NonNull RefreshEmptyRecyclerView list, @NonNull PanelContainer panelContainer,
      @NonNull PanelView emotionPanel, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tipText, @NonNull TextView sendText) {
    this.root = rootView;
    this.container = container;
    this.input = input;
    this.emotionLayout = emotionLayout;
    this.emotionIcon = emotionIcon;
    this.rightTextIcon = rightTextIcon;
    this.bottomLayout = bottomLayout;
    this.list = list;
    this.panelContainer = panelContainer;
    this.emotionPanel = emotionPanel;
    this.panelSwitchLayout = panelSwitchLayout;
    this.titleBar = titleBar;
    this.tipText = tipText;
    this.sendText = sendText;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent type, while
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a caller asking to attach must supply a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // id is set before every lookup so that, after any break, it still holds the id of the view
      // that was not found.
      id = R.id.content_view;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, which would report content_view as missing.
      CusContentContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_text;
      // The result type comes from the assignment, so a view of another class under et_text fails
      // with ClassCastException here rather than with a missing-view error.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.fl_emotion;
      FrameLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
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

      id = R.id.layout_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, so when several views are absent only
      // the first in that order is reported, such as layout_bottom before list.
      id = R.id.list;
      RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityFeedDetailBinding((ConstraintLayout) rootView, container, input,
          emotionLayout, emotionIcon, rightTextIcon, bottomLayout, list, panelContainer,
          emotionPanel, panelSwitchLayout, titleBar, tipText, sendText);
    }
    // getResourceName turns the saved id into a package:type/entry string; if tv_send were absent,
    // the message would end in id/tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
