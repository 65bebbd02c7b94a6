/*
 * Binds the activity_msg_permission_set layout to typed references for its ConstraintLayout root
 * and ten children. The children are a LinearLayout, four ItemView rows, a SwitchButton, a
 * BaseTitleBar and three TextViews. inflate inflates the layout and delegates to bind. bind
 * resolves every child by ID in a fixed order and throws on the first one it cannot find. A
 * returned instance therefore holds all ten views, and the fields stay fixed for that view tree.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/** ViewBinding for activity_msg_permission_set */
public final class ActivityMsgPermissionSetBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * The field's declared type is LinearLayout. The view under cl_video_call must be a
   * LinearLayout, or a subclass of it, for the bind step to succeed.
   */
  @NonNull public final LinearLayout clVideoCall;

  /**
   * ItemView and BaseTitleBar are project widgets, and SwitchButton comes from a third-party
   * library. Each lookup's implicit cast depends on the layout using exactly these classes.
   */
  @NonNull public final ItemView itemFloatWindow;

  @NonNull public final ItemView itemNotification;

  @NonNull public final ItemView itemTopWindow;

  @NonNull public final ItemView itemWhiteList;

  @NonNull public final SwitchButton sbLoveConnect;

  @NonNull public final BaseTitleBar titleBar;

  @NonNull public final TextView tvHelp;

  @NonNull public final TextView tvLoveConnectDesc;

  @NonNull public final TextView tvLoveConnectTitle;

  public ActivityMsgPermissionSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clVideoCall, @NonNull ItemView itemFloatWindow,
      @NonNull ItemView itemNotification, @NonNull ItemView itemTopWindow,
      @NonNull ItemView itemWhiteList, @NonNull SwitchButton sbLoveConnect,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvHelp,
      @NonNull TextView tvLoveConnectDesc, @NonNull TextView tvLoveConnectTitle) {
    this.rootView = rootView;
    this.clVideoCall = clVideoCall;
    this.itemFloatWindow = itemFloatWindow;
    this.itemNotification = itemNotification;
    this.itemTopWindow = itemTopWindow;
    this.itemWhiteList = itemWhiteList;
    this.sbLoveConnect = sbLoveConnect;
    this.titleBar = titleBar;
    this.tvHelp = tvHelp;
    this.tvLoveConnectDesc = tvLoveConnectDesc;
    this.tvLoveConnectTitle = tvLoveConnectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgPermissionSetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id naming the missing view. The order is
    // cl_video_call, the four item_ rows, sb_love_connect, titleBar, then the three tv_ views. For
    // example, if tv_help and item_top_window were both missing, only item_top_window would be
    // reported.
    missingId: {
      id = R.id.cl_video_call;
      // findChildViewById returns a generic type, so this assignment casts. A view of the wrong
      // class under this ID throws ClassCastException rather than breaking out with its ID.
      LinearLayout clVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCall == null) {
        break missingId;
      }

      id = R.id.item_float_window;
      ItemView itemFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (itemFloatWindow == null) {
        break missingId;
      }

      id = R.id.item_notification;
      ItemView itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_top_window;
      ItemView itemTopWindow = ViewBindings.findChildViewById(rootView, id);
      if (itemTopWindow == null) {
        break missingId;
      }

      id = R.id.item_white_list;
      ItemView itemWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (itemWhiteList == null) {
        break missingId;
      }

      id = R.id.sb_love_connect;
      // The toggle is bound like any other view. Reading or changing its checked state is left to
      // whoever holds this binding.
      SwitchButton sbLoveConnect = ViewBindings.findChildViewById(rootView, id);
      if (sbLoveConnect == null) {
        break missingId;
      }

      // titleBar is the one ID here in camelCase. Its R.id constant is spelled that way, unlike
      // the snake_case IDs around it.
      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_love_connect_desc;
      TextView tvLoveConnectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveConnectDesc == null) {
        break missingId;
      }

      id = R.id.tv_love_connect_title;
      TextView tvLoveConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveConnectTitle == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout. Another root type throws ClassCastException after
      // all ten lookups succeed.
      return new ActivityMsgPermissionSetBinding((ConstraintLayout) rootView, clVideoCall,
          itemFloatWindow, itemNotification, itemTopWindow, itemWhiteList, sbLoveConnect, titleBar,
          tvHelp, tvLoveConnectDesc, tvLoveConnectTitle);
    }
    // The exception message includes the resource name of the missing ID, so the view that was not
    // found can be identified directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMsgPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. The branch below calls addView on parent, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_permission_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
