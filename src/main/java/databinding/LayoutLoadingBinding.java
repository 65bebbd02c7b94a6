/*
 * Binds the layout_loading layout, used by LoadingDialog, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * rootView is private here, so callers reach the root only through getRoot.
 */
public final class LayoutLoadingBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar viewTop;

  @NonNull
  public final TextView tvMsg;

  /**
   * The constructor is public, so a caller can build the binding from views it already holds,
   * without bind's lookups or null checks.
   */
  public LayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar viewTop,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run viewTop then tvMsg, and the first null ends the block. If both are missing,
      // only viewTop is named.
      id = R.id.viewTop;
      ProgressBar viewTop = (ProgressBar) d_2.a(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) d_2.a(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutLoadingBinding((LinearLayout) rootView, viewTop, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
