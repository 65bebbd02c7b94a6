/*
 * Binds the item_gift_page layout, used by GiftDialog, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class ItemGiftPageBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * Public, so a caller that already holds both views can build the binding directly and skip the
   * lookup and null check that bind performs.
   */
  public ItemGiftPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvGift) {
    this.rootView = rootView;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root from the parent's layout params;
    // attachment is always false here and done by hand below, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block past the return; id still holds the id
    // just tried, so the exception names exactly the view that was missing.
    missingId: {
      id = R.id.rvGift;
      RecyclerView rvGift = (RecyclerView) d_2.a(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      // The root must really be a FrameLayout; any other root type fails this cast with
      // ClassCastException rather than the missing-view exception.
      return new ItemGiftPageBinding((FrameLayout) rootView, rvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
