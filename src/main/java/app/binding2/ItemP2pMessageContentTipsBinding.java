/*
 * Binds the item_p2p_message_content_tips layout: a LinearLayout root holding two required
 * TextViews with ids tv_chat_tip and tv_time. Both inflate overloads produce the root and hand it
 * to bind. bind checks the ids in that order and builds the binding only when both views are
 * present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.im.R;

public final class ItemP2pMessageContentTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView chatTip;

  @NonNull
  public final TextView time;

  /**
   * Copies the views into final fields without checks; bind supplies them already non-null.
   */
  public ItemP2pMessageContentTipsBinding(@NonNull LinearLayout root, @NonNull TextView chatTip,
      @NonNull TextView time) {
    this.root = root;
    this.chatTip = chatTip;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemP2pMessageContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pMessageContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the item's own root is returned, then adds it to parent only on
    // request. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_message_content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pMessageContentTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_chat_tip;
      TextView chatTip = ViewBindings.findChildViewById(rootView, id);
      if (chatTip == null) {
        break missingId;
      }

      // If tv_chat_tip was found but tv_time was not, id now holds R.id.tv_time, and the exception
      // below names it.
      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new ItemP2pMessageContentTipsBinding((LinearLayout) rootView, chatTip, time);
    }
    // id holds whichever lookup broke out of the block, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
