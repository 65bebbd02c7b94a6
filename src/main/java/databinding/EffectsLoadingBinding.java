/*
 * Binds the dialog_effects_loading layout, used by EffectsLoadingDialog, to one final field per
 * view with an id; bind throws NullPointerException naming the first view it cannot find.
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

public final class EffectsLoadingBinding implements c_2 {
  /**
   * Private; reachable only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Public constructor: it stores its arguments directly, without bind's lookups.
   */
  public EffectsLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_effects_loading, parent, false);
    // Needs a non-null parent when attaching, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectsLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup for the exception message.
    int id;
    // Two lookups: if progressBar is missing, id is R.id.progressBar and tvMsg is never looked up;
    // if only tvMsg is missing, the message names tvMsg.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) d_2.a(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EffectsLoadingBinding((LinearLayout) rootView, progressBar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
