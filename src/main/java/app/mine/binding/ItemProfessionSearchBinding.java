/*
 * Binds the item_profession_search layout, a RelativeLayout root holding one TextView, to typed
 * references. inflate inflates the layout and hands it to bind. bind checks that the single child
 * exists before building the holder, and throws naming the ID if it does not.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

/** ViewBinding for item_profession_search */
public final class ItemProfessionSearchBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView professionTv;

  public ItemProfessionSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView professionTv) {
    this.rootView = rootView;
    this.professionTv = professionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfessionSearchBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path below can only ever report professionTv.
    missingId: {
      id = R.id.professionTv;
      TextView professionTv = ViewBindings.findChildViewById(rootView, id);
      if (professionTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Binding a view of another type
      // throws ClassCastException.
      return new ItemProfessionSearchBinding((RelativeLayout) rootView, professionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProfessionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, because addView is called on
    // parent directly.
    View root = inflater.inflate(R.layout.item_profession_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfessionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
