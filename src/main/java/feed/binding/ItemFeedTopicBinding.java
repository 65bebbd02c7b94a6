/*
 * Binds the item_feed_topic layout, a ConstraintLayout with a BLImageView under ivBg and a
 * TextView under tvInfo; inflate creates the tree and hands the root to bind, which finds both
 * children or throws a NullPointerException naming the first one absent.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.feed.R;
import com.noober.background.view.BLImageView;

public final class ItemFeedTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BLImageView bgImage;

  @NonNull
  public final TextView info;

  public ItemFeedTopicBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView bgImage,
      @NonNull TextView info) {
    this.root = rootView;
    this.bgImage = bgImage;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching, when requested, is done by
    // addView.
    View root = inflater.inflate(R.layout.item_feed_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // ivBg is checked before tvInfo, so when both are absent the message names ivBg.
      id = R.id.ivBg;
      BLImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemFeedTopicBinding((ConstraintLayout) rootView, bgImage, info);
    }
    // getResourceName yields a package:type/entry name, for example one ending in id/tvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
