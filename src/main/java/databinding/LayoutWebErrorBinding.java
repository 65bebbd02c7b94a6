/*
 * Binds the layout_web_error layout (included by dialog_web): one final field per view with an id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * bind succeeds only when both the root and barLayout are LinearLayouts.
 */
public final class LayoutWebErrorBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  /**
   * Public, so a caller can construct it from views it already holds, with no lookup or null
   * check.
   */
  public LayoutWebErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barLayout) {
    this.rootView = rootView;
    this.barLayout = barLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barLayout;
      // The result is cast before the null check. A null passes the cast, but a non-LinearLayout
      // view with this id throws ClassCastException.
      LinearLayout barLayout = (LinearLayout) d_2.a(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      return new LayoutWebErrorBinding((LinearLayout) rootView, barLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
