/*
 * Binds the item_gift_count_new layout, used by GiftFragment, GiftDialog, to one final field per
 * view with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * The root and llCount are both LinearLayouts but separate fields: rootView is private and reached
 * through getRoot, while llCount is a public child found by id.
 */
public final class ItemGiftCountNewBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvCount;

  /**
   * Public, so a caller can assemble a binding directly, without the null checks in bind.
   */
  public ItemGiftCountNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCount,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llCount = llCount;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_gift_count_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCountNewBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run, llCount then tvCount; if both are absent, only llCount is reported, because
    // id still holds it when the block breaks.
    missingId: {
      id = R.id.llCount;
      LinearLayout llCount = (LinearLayout) d_2.a(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) d_2.a(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, else ClassCastException.
      return new ItemGiftCountNewBinding((LinearLayout) rootView, llCount, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
