/*
 * Binds the item_text_list layout, used by TextListAdapter, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class ItemTextListBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTv;

  /**
   * Public, so the text view can be wrapped directly without bind's null check.
   */
  public ItemTextListBinding(@NonNull FrameLayout rootView, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is the explicit addView, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextListBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup inside the labeled block; a null result skips the return and reaches the
    // throw with id still set.
    missingId: {
      id = R.id.textTv;
      TextView textTv = (TextView) d_2.a(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemTextListBinding((FrameLayout) rootView, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
