/*
 * Binds the item_im_pinned layout. It looks up the portrait, online badge, name and unread views
 * under the root and keeps them, plus the root itself, as final fields. inflate always goes
 * through bind, which throws with the resource name of the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLTextView;

import r2.c_2;
import r2.d_2;

public final class ItemImPinnedBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PortraitView ivPinnedHead;

  /**
   * Holds the same object as rootView. bind takes it from the root by cast rather than by ID
   * lookup, so it is never null-checked and never reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BLTextView tvOnline;

  @NonNull
  public final TextView tvPinnedName;

  @NonNull
  public final BLTextView tvUnread;

  public ItemImPinnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull PortraitView ivPinnedHead, @NonNull ConstraintLayout container,
      @NonNull BLTextView tvOnline, @NonNull TextView tvPinnedName, @NonNull BLTextView tvUnread) {
    this.rootView = rootView;
    this.ivPinnedHead = ivPinnedHead;
    this.container = container;
    this.tvOnline = tvOnline;
    this.tvPinnedName = tvPinnedName;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImPinnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImPinnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_im_pinned, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    // The root is added only after inflation, and bind runs afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImPinnedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_pinned_head, tvOnline, tvPinnedName, tvUnread and stop at the
    // first null. The code after the block reports that view's ID.
    missingId: {
      id = R.id.iv_pinned_head;
      PortraitView ivPinnedHead = (PortraitView) d_2.a(rootView, id);
      if (ivPinnedHead == null) {
        break missingId;
      }

      // The root is cast here, after only the first lookup. A root that is not a ConstraintLayout
      // fails with a ClassCastException before the remaining views are checked.
      ConstraintLayout clPinned = (ConstraintLayout) rootView;

      id = R.id.tvOnline;
      BLTextView tvOnline = (BLTextView) d_2.a(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvPinnedName;
      TextView tvPinnedName = (TextView) d_2.a(rootView, id);
      if (tvPinnedName == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      BLTextView tvUnread = (BLTextView) d_2.a(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      return new ItemImPinnedBinding((ConstraintLayout) rootView, ivPinnedHead, clPinned, tvOnline,
          tvPinnedName, tvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
