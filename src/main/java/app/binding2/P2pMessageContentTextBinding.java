/*
 * Wraps the item_p2p_message_content_text layout: a LinearLayout root holding one required
 * TextView. With a single child to resolve, bind checks it directly instead of using a labeled
 * block. It throws a NullPointerException carrying the resource name when that child is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class P2pMessageContentTextBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMsgBody;

  public P2pMessageContentTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMsgBody) {
    this.rootView = rootView;
    this.tvMsgBody = tvMsgBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pMessageContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pMessageContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root is returned; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_message_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pMessageContentTextBinding bind(@NonNull View rootView) {
    // The resource is tv_msg_body while the field is tvMsgBody.
    int id = R.id.tv_msg_body;
    TextView tvMsgBody = (TextView) d_2.a(rootView, id);
    if (tvMsgBody == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new P2pMessageContentTextBinding((LinearLayout) rootView, tvMsgBody);
  }
}
