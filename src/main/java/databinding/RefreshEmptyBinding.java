/*
 * Binds the refresh_empty layout, used by RefreshEmptyRecyclerView, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import r2.c_2;
import r2.d_2;

/**
 * The root is typed as plain View because it is whatever parent inflate received.
 * networkErrorLayout is held as a nested binding, not a raw view.
 */
public final class RefreshEmptyBinding implements c_2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyTv;

  /**
   * Built by LayoutNetworkErrorBinding.bind from the included view, so its own reloadBtn lookup
   * has already succeeded.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkErrorLayout;

  public RefreshEmptyBinding(@NonNull View rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyTv,
      @NonNull LayoutNetworkErrorBinding networkErrorLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyTv = emptyTv;
    this.networkErrorLayout = networkErrorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to parent, which becomes the root. */
  @NonNull
  public static RefreshEmptyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here, with
    // a message naming it, before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The merged views
    // become parent's children, and bind then searches parent.
    inflater.inflate(R.layout.refresh_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static RefreshEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      // Lookups run refreshLayout, recyclerView, emptyTv, then networkErrorLayout; the first one
      // missing is the one named.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) d_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = (TextView) d_2.a(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.networkErrorLayout;
      // Kept as plain View, since its concrete type is checked by the nested bind's LinearLayout
      // cast.
      View networkErrorLayout = d_2.a(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }
      // Runs only after the null check. If the included layout lacks reloadBtn, the nested bind
      // throws its own exception naming reloadBtn, and it propagates out of this method.
      LayoutNetworkErrorBinding networkErrorLayoutBinding = LayoutNetworkErrorBinding.bind(networkErrorLayout);

      // rootView goes in uncast, so a parent of any ViewGroup type works as the root.
      return new RefreshEmptyBinding(rootView, refreshLayout, recyclerView, emptyTv,
          networkErrorLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
