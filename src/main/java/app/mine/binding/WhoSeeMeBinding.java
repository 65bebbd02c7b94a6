/*
 * Binds the activity_who_see_me layout, with a ConstraintLayout root, to a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout, a BaseTitleBar, a TextView and a nested NoNetworkBinding.
 * inflate produces the tree and always ends in bind. bind resolves six ids in order and throws,
 * naming the first one that is missing. The binding keeps no other state, and all its fields are
 * final.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.NoNetworkBinding;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WhoSeeMeBinding implements r2.c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llBecomeMember;

  /**
   * A nested binding built from the included noNetworkLayout view, so its children are reached
   * through this object rather than through root.
   */
  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBecomeMember;

  public WhoSeeMeBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout llBecomeMember,
      @NonNull NoNetworkBinding noNetworkLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvBecomeMember) {
    this.root = root;
    this.llBecomeMember = llBecomeMember;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvBecomeMember = tvBecomeMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WhoSeeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView, not by the inflater, whose own attach flag is always
    // false. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_who_see_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhoSeeMeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup. A null result breaks out of the block, so the
    // code after it can name that id.
    missingId: {
      id = R.id.llBecomeMember;
      LinearLayout llBecomeMember = (LinearLayout) r2.d_2.a(rootView, id);
      if (llBecomeMember == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = r2.d_2.a(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // This runs only once noNetworkLayout is known to be non-null. Anything
      // NoNetworkBinding.bind throws ends binding before recyclerView is tried.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) r2.d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) r2.d_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) r2.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBecomeMember;
      TextView tvBecomeMember = (TextView) r2.d_2.a(rootView, id);
      if (tvBecomeMember == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is cast rather than looked up, so its type must match
      // ConstraintLayout.
      return new WhoSeeMeBinding((ConstraintLayout) rootView, llBecomeMember,
          binding_noNetworkLayout, recyclerView, refreshLayout, titleBar, tvBecomeMember);
    }
    // Example: with refreshLayout absent, llBecomeMember, noNetworkLayout and recyclerView pass,
    // the break leaves id at R.id.refreshLayout, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
