/*
 * Binds item_call_tip: a LinearLayout root with one TextView, tvCallTip. inflate inflates the
 * layout, attaches it to parent if asked, and hands it to bind. bind either returns a binding
 * holding both views or throws naming the missing tvCallTip.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.im.R;

public final class ItemCallTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCallTip;

  public ItemCallTipBinding(@NonNull LinearLayout root, @NonNull TextView tvCallTip) {
    this.root = root;
    this.tvCallTip = tvCallTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView, keeps the returned root as the
    // item itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCallTip;
      TextView tvCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTip == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCallTipBinding((LinearLayout) rootView, tvCallTip);
    }
    // Only tvCallTip can be missing here, so the message always ends in :id/tvCallTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
