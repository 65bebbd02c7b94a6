/*
 * Exposes the activity_like_history_list layout, a ConstraintLayout root holding a back ImageView,
 * a MagicIndicator and a ViewPager2. The inflate overloads create the tree and pass the root to
 * bind. bind fetches the three children by id in order and returns the binding only when all are
 * present. Otherwise it throws a NullPointerException with the name of the missing resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import r2.c_2;
import r2.d_2;

public final class ActivityLikeHistoryListBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackBar;

  @NonNull
  public final MagicIndicator miLike;

  @NonNull
  public final ViewPager2 vp2LikeHistory;

  public ActivityLikeHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackBar, @NonNull MagicIndicator miLike,
      @NonNull ViewPager2 vp2LikeHistory) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.miLike = miLike;
    this.vp2LikeHistory = vp2LikeHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the layout root instead of the
    // parent, while still taking the parent's layout params. attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_like_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeHistoryListBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    // For example, if mi_like is absent, id still holds mi_like when the lookup returns null. The
    // break then skips vp2_like_history entirely, and the exception names mi_like.
    missingId: {
      id = R.id.iv_back_bar;
      ImageView ivBackBar = (ImageView) d_2.a(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      id = R.id.mi_like;
      MagicIndicator miLike = (MagicIndicator) d_2.a(rootView, id);
      if (miLike == null) {
        break missingId;
      }

      id = R.id.vp2_like_history;
      ViewPager2 vp2LikeHistory = (ViewPager2) d_2.a(rootView, id);
      if (vp2LikeHistory == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityLikeHistoryListBinding((ConstraintLayout) rootView, ivBackBar, miLike,
          vp2LikeHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
