/*
 * Binds item_p2p_topic: a ConstraintLayout root holding one BLTextView, tvContent. inflate builds
 * the layout and passes its root to bind. bind either returns a binding with both views or throws
 * naming tvContent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.im.R;
import com.noober.background.view.BLTextView;

public final class ItemP2pTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BLTextView tvContent;

  public ItemP2pTopicBinding(@NonNull ConstraintLayout root, @NonNull BLTextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemP2pTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item's own root is returned instead of parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      BLTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemP2pTopicBinding((ConstraintLayout) rootView, tvContent);
    }
    // The message ends with the full resource name of tvContent, the only view this binding
    // requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
