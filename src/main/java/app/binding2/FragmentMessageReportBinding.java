/*
 * Binds fragment_message_report: a ConstraintLayout root holding clBottom, an
 * AutoHidePanelRecyclerView rvMsg and a TextView tvSure. bind looks them up in that order and
 * builds the binding only when all three are found. The first absent view is named in a
 * NullPointerException. inflate inflates the layout, optionally adds it to a parent, and delegates
 * to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.im.R;
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView;

public final class FragmentMessageReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Shares R.id.rv_msg with FragmentMessageBinding.rvMsg; each lookup is confined to its own root.
   */
  @NonNull
  public final AutoHidePanelRecyclerView rvMsg;

  @NonNull
  public final TextView tvSure;

  public FragmentMessageReportBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBottom, @NonNull AutoHidePanelRecyclerView rvMsg,
      @NonNull TextView tvSure) {
    this.root = root;
    this.clBottom = clBottom;
    this.rvMsg = rvMsg;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root even when parent
    // is given. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id cl_bottom maps to the field clBottom.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      AutoHidePanelRecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMessageReportBinding((ConstraintLayout) rootView, clBottom, rvMsg, tvSure);
    }
    // Example: a layout without tv_sure passes the first two checks, breaks with id equal to
    // R.id.tv_sure, and the message ends in :id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
