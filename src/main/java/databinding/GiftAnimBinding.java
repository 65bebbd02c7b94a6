/*
 * Binds the gift_anim layout: one ImageView (giftImage) under a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import com.garrovia.chat.common.R;

/**
 * Implements androidx ViewBinding for a layout with a single child view, so bind needs no labeled
 * block.
 */
public final class GiftAnimBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView giftImage;

  /**
   * Public, so a binding can be built from existing views without the lookup in bind.
   */
  public GiftAnimBinding(@NonNull FrameLayout rootView, @NonNull ImageView giftImage) {
    this.rootView = rootView;
    this.giftImage = giftImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which is what bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.gift_anim, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimBinding bind(@NonNull View rootView) {
    int id = R.id.giftImage;
    // findChildViewById infers ImageView as its type, so a view of another type at this id throws
    // ClassCastException on assignment.
    ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
    if (giftImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new GiftAnimBinding((FrameLayout) rootView, giftImage);
  }
}
