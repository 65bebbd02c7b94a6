/*
 * Holds typed references to the views of the item_home_commend_menu layout, which are a
 * RelativeLayout root and one ImageView child. The inflate overloads build the tree and pass its
 * root to bind, and callers may also call bind directly on a view they already have. Either way
 * the result is a fully filled object or a NullPointerException that names the missing child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ItemHomeCommendMenuBinding implements c_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  public ItemHomeCommendMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCommendMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCommendMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it can supply layout params while the call
    // still returns the layout root itself. The manual addView then runs only for attachToParent
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_commend_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCommendMenuBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      ImageView bgIv = (ImageView) d_2.a(rootView, R.id.bgIv);
      if (bgIv == null) {
        id = R.id.bgIv;
        break missingId;
      }
      return new ItemHomeCommendMenuBinding((RelativeLayout) rootView, bgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
