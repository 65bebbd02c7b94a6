/*
 * Binds the layout_gift layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which finds the three required children by ID and throws if any is absent. The returned
 * object only holds those references, with the ConstraintLayout root exposed through getRoot.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutAB;

  @NonNull
  public final FrameLayout layoutBox;

  @NonNull
  public final SVGAImageView svgaViewS;

  public LayoutGiftBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutAB,
      @NonNull FrameLayout layoutBox, @NonNull SVGAImageView svgaViewS) {
    this.rootView = rootView;
    this.layoutAB = layoutAB;
    this.layoutBox = layoutBox;
    this.svgaViewS = svgaViewS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the inflated root rather than the
    // parent, while parent still supplies layout params; attaching happens separately below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // For example, if layout_AB is found but layout_box is not, id is R.id.layout_box and the
    // message below names that resource.
    missingId: {
      id = R.id.layout_AB;
      FrameLayout layoutAB = ViewBindings.findChildViewById(rootView, id);
      if (layoutAB == null) {
        break missingId;
      }

      id = R.id.layout_box;
      FrameLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.svga_view_s;
      SVGAImageView svgaViewS = ViewBindings.findChildViewById(rootView, id);
      if (svgaViewS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all three children were found.
      return new LayoutGiftBinding((ConstraintLayout) rootView, layoutAB, layoutBox, svgaViewS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
