/*
 * Binds item_content_menu to a ConstraintLayout root with one required TextView, found by the
 * blackRemoveTv ID. inflate creates the tree and delegates to bind, which returns the binding or
 * throws naming the missing ID.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;

public final class ItemContentMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView removeText;

  public ItemContentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView removeText) {
    this.rootView = rootView;
    this.removeText = removeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root itself. Attaching to parent is
    // optional and, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentMenuBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // A null lookup breaks to the throw below with id still holding R.id.blackRemoveTv, so that is
    // the name the message reports.
    missingId: {
      id = R.id.blackRemoveTv;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemContentMenuBinding((ConstraintLayout) rootView, removeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
