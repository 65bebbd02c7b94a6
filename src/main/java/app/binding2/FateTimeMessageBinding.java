/*
 * Binds item_p2p_message_content_fate_time: a LinearLayout root with a tip TextView and a
 * CountDownText. Both inflate paths end in bind, which checks the two children in order and throws
 * naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.login.ui.view.CountDownText;
import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class FateTimeMessageBinding implements c_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvChatTip;

  /**
   * Read from id tvTime, written in camel case unlike tv_chat_tip; the id must match the layout
   * exactly as written.
   */
  @NonNull
  public final CountDownText tvTime;

  public FateTimeMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChatTip,
      @NonNull CountDownText tvTime) {
    this.root = rootView;
    this.tvChatTip = tvChatTip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FateTimeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateTimeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; a parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_message_content_fate_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateTimeMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_chat_tip;
      TextView tvChatTip = (TextView) d_2.a(rootView, id);
      if (tvChatTip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      CountDownText tvTime = (CountDownText) d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one.
      return new FateTimeMessageBinding((LinearLayout) rootView, tvChatTip, tvTime);
    }
    // id holds the identifier of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
