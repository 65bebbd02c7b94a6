/*
 * Binds the item_p2p_male_topic layout, whose ConstraintLayout root must contain one required
 * TextView with id tvContent. inflate builds the tree and passes its root to bind, which either
 * returns a binding holding both views or throws an exception naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.im.R;

public final class ItemP2pMaleTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView content;

  /**
   * Stores the two views as given; bind is what ensures that content is non-null.
   */
  public ItemP2pMaleTopicBinding(@NonNull ConstraintLayout root, @NonNull TextView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemP2pMaleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pMaleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root is returned. If attaching is
    // requested, it is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_male_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pMaleTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is tvContent, while the field is named content.
      id = R.id.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ItemP2pMaleTopicBinding((ConstraintLayout) rootView, content);
    }
    // Reached only when tvContent was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
