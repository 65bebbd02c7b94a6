/*
 * Wraps the layout_life_empty layout, which needs no child views. Only its ConstraintLayout root
 * is kept.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.feed.R;

public final class LifeEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public LifeEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LifeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, so passing null fails fast
    // with the message rootView. The cast below still requires a ConstraintLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LifeEmptyBinding((ConstraintLayout) rootView);
  }
}
