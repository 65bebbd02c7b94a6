/*
 * Binds the layout_network_error layout (included by refresh_empty): one final field per view with
 * an id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * RefreshEmptyBinding.bind builds one of these from the included view it finds. A missing
 * reloadBtn there throws from this class's bind and propagates out through that caller.
 */
public final class LayoutNetworkErrorBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reloadBtn;

  /**
   * The public constructor lets a caller skip bind and pass views it already has, with no null
   * check.
   */
  public LayoutNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView reloadBtn) {
    this.rootView = rootView;
    this.reloadBtn = reloadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reloadBtn is the only view looked up, so on failure the message always names it.
      id = R.id.reloadBtn;
      TextView reloadBtn = (TextView) d_2.a(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      // The root passed in is cast to LinearLayout. On the RefreshEmptyBinding path that root is
      // the included view, so its type must match as well.
      return new LayoutNetworkErrorBinding((LinearLayout) rootView, reloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
