/*
 * Holds typed references to the views of the activity_small_scrip_list layout so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind. bind resolves every required
 * child by id, wraps the no-network include in its own NoNetworkBinding, and only then builds the
 * instance. The layout root must be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding3.NoNetworkBinding;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmallScripListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final NoNetworkBinding noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvEmptyHint;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * actually found.
   */
  public SmallScripListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChat,
      @NonNull LinearLayout llEmpty, @NonNull NoNetworkBinding noNetworkLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.llEmpty = llEmpty;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallScripListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind needs. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_small_scrip_list, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScripListBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order, so if several children are missing, only the first one in
    // the sequence is reported.
    missingId: {
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to NoNetworkBinding.bind, which resolves
      // the include's own children.
      NoNetworkBinding binding_noNetworkLayout = NoNetworkBinding.bind(noNetworkLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root fails here with
      // a ClassCastException rather than the missing-view error.
      return new SmallScripListBinding((ConstraintLayout) rootView, btnChat, llEmpty,
          binding_noNetworkLayout, recyclerView, refreshLayout, titleBar, tvEmptyHint);
    }
    // Reached only through a break. At that point id holds the id whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
