/*
 * Gives typed access to a ConstraintLayout root holding a close image, a FrameLayout with an
 * ExpandableTextView, a FeedHotView and three text views. Both inflate overloads produce the root
 * and then rely on bind, which verifies the seven children in declaration order and fails fast on
 * the first absent one. The constructor only stores references, so every check lives in bind.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.feed.R;
import com.garrovia.chat.feed.view.FeedHotView;

public final class FeedHotImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * This view comes from an outside library. bind requires it under tv_content, and if that id
   * sits on a different view class, the assignment there fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final FeedHotView tvFire;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPagerIndicator;

  @NonNull
  public final TextView tvTitle;

  public FeedHotImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutTextContext, @NonNull ExpandableTextView tvContent,
      @NonNull FeedHotView tvFire, @NonNull TextView tvNum, @NonNull TextView tvPagerIndicator,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutTextContext = layoutTextContext;
    this.tvContent = tvContent;
    this.tvFire = tvFire;
    this.tvNum = tvNum;
    this.tvPagerIndicator = tvPagerIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedHotImageBinding inflate(@NonNull LayoutInflater inflater) {
    // In this single-argument form there is no parent, so the root gets no layout params from one
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHotImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feed_hot_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHotImageBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported when several are absent. If both tv_num
    // and tv_title are missing, id is tv_num at the break, so only tv_num appears in the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fire;
      FeedHotView tvFire = ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView tvPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after every lookup has passed. A root of another type
      // gets this far and throws ClassCastException instead of the missing-view exception.
      return new FeedHotImageBinding((ConstraintLayout) rootView, ivClose, layoutTextContext,
          tvContent, tvFire, tvNum, tvPagerIndicator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
