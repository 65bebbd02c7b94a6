/*
 * Hand-written view binding for the fragment_home_life layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding3.NoNetworkBinding;
import com.garrovia.chat.feed.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * getRoot and the public root field return the same ConstraintLayout.
 */
public final class FragmentHomeLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MagicIndicator tabLife;

  @NonNull
  public final TextView tvLikeMsg;

  @NonNull
  public final FrameLayout praiseLayout;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final ViewPager2 vpType;

  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so no field is ever
   * null.
   */
  private FragmentHomeLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator tabLife, @NonNull TextView tvLikeMsg,
      @NonNull FrameLayout praiseLayout, @NonNull FrameLayout moreLayout,
      @NonNull ViewPager2 vpType, @NonNull NoNetworkBinding noNetworkLayout) {
    this.root = rootView;
    this.tabLife = tabLife;
    this.tvLikeMsg = tvLikeMsg;
    this.praiseLayout = praiseLayout;
    this.moreLayout = moreLayout;
    this.vpType = vpType;
    this.noNetworkLayout = noNetworkLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root, then added by
    // hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static FragmentHomeLifeBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, which the error message names after a break out of the
    // labeled block.
    int id;
    missingId: {
      id = R.id.tabLife;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. Its generic result takes the declared type, so a view of another type throws
      // ClassCastException here rather than the missing-view error.
      MagicIndicator tabLife = ViewBindings.findChildViewById(rootView, id);
      if (tabLife == null) {
        break missingId;
      }

      id = R.id.tvLikeMsg;
      TextView tvLikeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMsg == null) {
        break missingId;
      }

      id = R.id.praiseLayout;
      FrameLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.vpType;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      // noNetworkLayout is an included layout: its root is found here as a plain View and then
      // bound on its own. Anything NoNetworkBinding.bind throws passes straight out of this
      // method.
      View noNetworkLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayoutView == null) {
        break missingId;
      }
      NoNetworkBinding noNetworkLayout = NoNetworkBinding.bind(noNetworkLayoutView);

      // The root is cast, not looked up; it must be the layout's ConstraintLayout.
      return new FragmentHomeLifeBinding((ConstraintLayout) rootView, tabLife, tvLikeMsg,
          praiseLayout, moreLayout, vpType, noNetworkLayout);
    }
    // Order decides the report. With tabLife present and vpType absent, the four earlier lookups
    // pass and id holds R.id.vpType. The message then carries its full resource name, such as
    // package:id/vpType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
