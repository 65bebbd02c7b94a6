/*
 * Binds item_video_more_pop, whose root is a LinearLayout holding two plain Views and three
 * TextViews. bind resolves them in the order lin2, line1, tv_open_camera, tv_report,
 * tv_switch_camera. It stops at the first absent one and throws with its id; otherwise it casts
 * the root and builds the binding. inflate adds only the optional parent attachment before calling
 * bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.im.R;

public final class ItemVideoMorePopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Bound from R.id.lin2, not an id named line2, so keeping this field working means keeping that
   * id in the layout.
   */
  @NonNull
  public final View line2;

  /**
   * Bound from R.id.line1; both line fields are plain Views.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvOpenCamera;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSwitchCamera;

  public ItemVideoMorePopBinding(@NonNull LinearLayout root, @NonNull View line2,
      @NonNull View line1, @NonNull TextView tvOpenCamera, @NonNull TextView tvReport,
      @NonNull TextView tvSwitchCamera) {
    this.root = root;
    this.line2 = line2;
    this.line1 = line1;
    this.tvOpenCamera = tvOpenCamera;
    this.tvReport = tvReport;
    this.tvSwitchCamera = tvSwitchCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoMorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the popup item's own root is returned; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_more_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMorePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before line1, so if both are absent the error names lin2.
      id = R.id.lin2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_open_camera;
      TextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera;
      TextView tvSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, unlike the ConstraintLayout roots of the other bindings,
      // or this cast throws ClassCastException.
      return new ItemVideoMorePopBinding((LinearLayout) rootView, line2, line1, tvOpenCamera,
          tvReport, tvSwitchCamera);
    }
    // Names the first id that was not found, in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
