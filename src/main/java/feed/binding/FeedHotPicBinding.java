/*
 * Wraps the item_feed_hot_pic layout, whose root view is the only bound view; inflate creates the
 * tree, optionally adds it to a parent, and hands the root to bind, which casts it and builds the
 * holder.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.common.view.SquareImageView;
import com.garrovia.chat.feed.R;

public final class FeedHotPicBinding implements ViewBinding {
  @NonNull
  public final SquareImageView root;

  @NonNull
  public final SquareImageView picture;

  public FeedHotPicBinding(@NonNull SquareImageView rootView, @NonNull SquareImageView picture) {
    this.root = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return root;
  }

  @NonNull
  public static FeedHotPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHotPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, which the addView below then keeps.
    View root = inflater.inflate(R.layout.item_feed_hot_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHotPicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the picture.
    SquareImageView picture = (SquareImageView) rootView;

    // The cast throws ClassCastException when the layout's root is not a SquareImageView.
    return new FeedHotPicBinding((SquareImageView) rootView, picture);
  }
}
