/*
 * Binds the item_gift_number layout, used by NumberListAdapter, to one final field per view with an
 * id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the FrameLayout root of item_gift_number and its single TextView, count.
 */
public final class ItemGiftNumberBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView count;

  public ItemGiftNumberBinding(@NonNull FrameLayout rootView, @NonNull TextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot false keeps the returned view as the
    // FrameLayout root, which addView attaches when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_gift_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftNumberBinding bind(@NonNull View rootView) {
    // With only one lookup, a break always leaves id as R.id.count.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = (TextView) d_2.a(rootView, id);
      if (count == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemGiftNumberBinding((FrameLayout) rootView, count);
    }
    // The message then ends in id/count, the resource name getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
