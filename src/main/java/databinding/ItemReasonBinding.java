/*
 * Binds the item_reason layout, one row of ReasonAdapter: the reason text under a LinearLayout
 * root. bind throws NullPointerException naming the view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.R;

public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reasonText;

  /**
   * Public, allowing a binding from views already held, without the lookup in bind.
   */
  public ItemReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    // With one view to find, the missing case throws inline instead of breaking out of a labeled
    // block.
    int id = R.id.reasonText;
    // The search covers the root's descendants but not the root itself, so reasonText must be a
    // child of the LinearLayout root.
    TextView reasonText = ViewBindings.findChildViewById(rootView, id);
    if (reasonText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemReasonBinding((LinearLayout) rootView, reasonText);
  }
}
