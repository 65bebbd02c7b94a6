/*
 * Gives typed access to a pull-to-refresh root and the list and two text views inside it. Both
 * inflate overloads delegate to bind, which checks every required child before the constructor
 * stores them, so a returned holder never has a null field. The root is itself the refresh layout,
 * so one object fills two fields.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.feed.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FollowEmptyBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * This is the same instance as rootView, because bind casts the root once and passes it for
   * both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final TextView tvRvTitle;

  @NonNull
  public final TextView tvTitle;

  public FollowEmptyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFollow,
      @NonNull TextView tvRvTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFollow = rvFollow;
    this.tvRvTitle = tvRvTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done just below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_life_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowEmptyBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up because findChildViewById searches only the root's
    // children. A root of any other type throws ClassCastException here, before any child is
    // checked.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_follow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      id = R.id.tv_rv_title;
      TextView tvRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FollowEmptyBinding(refreshLayout, refreshLayout, rvFollow,
          tvRvTitle, tvTitle);
    }
    // This is reached only through a break, and id then holds the id that failed; for example, it
    // is R.id.tv_rv_title if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
