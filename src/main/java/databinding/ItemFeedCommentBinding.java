/*
 * Hand-written view binding for the item_feed_comment layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;
import com.garrovia.chat.feed.R;

/**
 * Eight final references for an item_feed_comment tree, including the custom PortraitView and
 * UserSexView; the root field is named root, and getRoot returns it.
 */
public final class ItemFeedCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UserSexView layoutSexAge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLifeComment;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only factory; tvTime, tvContent and tvLifeComment are adjacent
   * TextView parameters, so a reordering in bind would compile unnoticed.
   */
  private ItemFeedCommentBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivHead,
      @NonNull TextView tvName, @NonNull UserSexView layoutSexAge, @NonNull TextView tvTime,
      @NonNull TextView tvContent, @NonNull TextView tvLifeComment, @NonNull View viewDivider) {
    this.root = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.layoutSexAge = layoutSexAge;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.tvLifeComment = tvLifeComment;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; with attachToParent true, the manual addView needs a
    // non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static ItemFeedCommentBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order; id is set first each time, so the break carries the
    // failing id out of the block.
    missingId: {
      id = R.id.ivHead;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.layoutSexAge;
      // Assigning to UserSexView casts the generic result, so another view class under
      // layoutSexAge throws ClassCastException here.
      UserSexView layoutSexAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutSexAge == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLifeComment;
      TextView tvLifeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeComment == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider is typed View, so only its absence can fail this step.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemFeedCommentBinding((ConstraintLayout) rootView, ivHead, tvName, layoutSexAge,
          tvTime, tvContent, tvLifeComment, viewDivider);
    }
    // Example: with tvContent missing, four checks pass, id is R.id.tvContent, and the thrown
    // message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
