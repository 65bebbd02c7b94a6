/*
 * Hand-written view binding for the hot_item layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.feed.R;
import com.garrovia.chat.feed.view.FeedHotView;

/**
 * Holds six fields for one hot_item row: the root plus five children. It mirrors
 * HotGridItemBinding except that a single ImageView, ivPic, replaces the photo list.
 */
public final class HotItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final FeedHotView hotView;

  private HotItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvContent, @NonNull TextView tvReview, @NonNull ImageView ivPic,
      @NonNull FeedHotView hotView) {
    this.root = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvReview = tvReview;
    this.ivPic = ivPic;
    this.hotView = hotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and addView attaches instead. A true flag with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static HotItemBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // findChildViewById searches the children of rootView and returns null for a non-ViewGroup
      // root. That sends a plain View root straight to the exception naming tvTitle.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.ivPic;
      // A view with this id of another type fails the implicit cast here.
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.hotView;
      FeedHotView hotView = ViewBindings.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all five children are
      // found.
      return new HotItemBinding((ConstraintLayout) rootView, tvTitle, tvContent, tvReview, ivPic,
          hotView);
    }
    // Only the first absent view is reported. With tvReview and ivPic both absent, the message
    // names tvReview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
