/*
 * Binds a layout made of a title bar and a FragmentContainerView under a ConstraintLayout root, so
 * the hosting screen can place a fragment in the container and set up the title. inflate builds
 * the layout and passes its root to bind. bind requires both children and throws if either is
 * missing.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class TellerBindThirdTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.fcv, the id a fragment transaction would use to place content in this
   * container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BaseTitleBar titleBar;

  public TellerBindThirdTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TellerBindThirdTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TellerBindThirdTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the layout itself and not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teller_bind_third_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TellerBindThirdTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If fcv is missing, titleBar is never looked up, and the error names fcv.
      id = R.id.fcv;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new TellerBindThirdTipBinding((ConstraintLayout) rootView, fragmentContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
