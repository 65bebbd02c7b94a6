/*
 * Binds item_message_report_base, a RelativeLayout row with a CheckedTextView, left and right
 * PortraitView instances, a time TextView and two content containers. Both inflate overloads end
 * in bind, which resolves the six children in declaration order. A returned binding therefore
 * always has every field set; otherwise bind throws naming the first id absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class MessageReportItemBinding implements c_2 {
  @NonNull
  public final RelativeLayout root;

  /**
   * Read from id ctv_check.
   */
  @NonNull
  public final CheckedTextView ctvCheck;

  @NonNull
  public final FrameLayout flMsgContent;

  /**
   * Both portraits are required: bind throws if either the left or the right one is absent from
   * the layout.
   */
  @NonNull
  public final PortraitView ivItemPortraitLeft;

  @NonNull
  public final PortraitView ivItemPortraitRight;

  /**
   * Both flMsgContent and llMsgContent must exist; they are distinct containers with different
   * types, FrameLayout and LinearLayout.
   */
  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final TextView tvItemTime;

  public MessageReportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView ctvCheck, @NonNull FrameLayout flMsgContent,
      @NonNull PortraitView ivItemPortraitLeft, @NonNull PortraitView ivItemPortraitRight,
      @NonNull LinearLayout llMsgContent, @NonNull TextView tvItemTime) {
    this.root = rootView;
    this.ctvCheck = ctvCheck;
    this.flMsgContent = flMsgContent;
    this.ivItemPortraitLeft = ivItemPortraitLeft;
    this.ivItemPortraitRight = ivItemPortraitRight;
    this.llMsgContent = llMsgContent;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the top view's layout parameters from the layout file are not built at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so root is the inflated row, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_report_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReportItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the missing view's identifier in id.
    missingId: {
      id = R.id.ctv_check;
      CheckedTextView ctvCheck = (CheckedTextView) d_2.a(rootView, id);
      if (ctvCheck == null) {
        break missingId;
      }

      id = R.id.fl_msg_content;
      FrameLayout flMsgContent = (FrameLayout) d_2.a(rootView, id);
      if (flMsgContent == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_left;
      PortraitView ivItemPortraitLeft = (PortraitView) d_2.a(rootView, id);
      if (ivItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_right;
      PortraitView ivItemPortraitRight = (PortraitView) d_2.a(rootView, id);
      if (ivItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.ll_msg_content;
      LinearLayout llMsgContent = (LinearLayout) d_2.a(rootView, id);
      if (llMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = (TextView) d_2.a(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new MessageReportItemBinding((RelativeLayout) rootView, ctvCheck, flMsgContent,
          ivItemPortraitLeft, ivItemPortraitRight, llMsgContent, tvItemTime);
    }
    // getResourceName yields the readable resource name that goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
