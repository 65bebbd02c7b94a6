/*
 * Maps the item_home_feed layout to typed fields, a LinearLayout root and one ImageView. The
 * inflate overloads create the tree and forward its root to bind. bind finds the image by id and
 * either builds the binding or throws a NullPointerException that names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ItemHomeFeedBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeed;

  public ItemHomeFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFeed) {
    this.rootView = rootView;
    this.ivFeed = ivFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params, and the returned view is
    // the layout root rather than the parent. addView below runs only for attachToParent true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeedBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      ImageView ivFeed = (ImageView) d_2.a(rootView, R.id.ivFeed);
      if (ivFeed == null) {
        id = R.id.ivFeed;
        break missingId;
      }
      // Only the image is looked up. The root is cast directly, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      return new ItemHomeFeedBinding((LinearLayout) rootView, ivFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
