/*
 * Binds the fragment_recent_contact layout: a top-message frame, a pinned section with its own
 * list, a contact list inside a refresh layout, empty and no-network labels, and an included
 * notification layout. inflate creates the view tree and calls bind. bind casts the root first,
 * then resolves the children in order, with the included notification wrapped in a
 * NotificationBinding. Both rootView and rootLayout end up pointing at the same ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import commonbinding.NotificationBinding;

import com.garrovia.chat.home.R;
import com.noober.background.view.BLFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecentContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BLFrameLayout flTopMsg;

  @NonNull
  public final LinearLayout llPinned;

  @NonNull
  public final NotificationBinding notification;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvPinned;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNoNet;

  /**
   * bind passes the same object for rootView and rootLayout, so the two fields are aliases of the
   * root.
   */
  public RecentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull BLFrameLayout flTopMsg, @NonNull LinearLayout llPinned,
      @NonNull NotificationBinding notification, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContact, @NonNull RecyclerView rvPinned, @NonNull TextView tvEmpty,
      @NonNull TextView tvNoNet) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.flTopMsg = flTopMsg;
    this.llPinned = llPinned;
    this.notification = notification;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
    this.rvPinned = rvPinned;
    this.tvEmpty = tvEmpty;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view returned is the layout root and not the parent. The
    // manual addView below is what attaches it.
    View root = inflater.inflate(R.layout.fragment_recent_contact, parent, false);
    if (attachToParent) {
      // Called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactBinding bind(@NonNull View rootView) {
    // The root view also serves as its own id'd layout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Each missing required child breaks out with its id for the error message.
    int id;
    // The root cast has already run above. A non-ConstraintLayout root therefore fails with a
    // ClassCastException before any child is checked.
    missingId: {
      id = R.id.flTopMsg;
      BLFrameLayout flTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (flTopMsg == null) {
        break missingId;
      }

      id = R.id.llPinned;
      LinearLayout llPinned = ViewBindings.findChildViewById(rootView, id);
      if (llPinned == null) {
        break missingId;
      }

      id = R.id.notification;
      // The included layout is found as a plain View first, so a missing include is reported with
      // the notification id.
      View notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      // Wrapping is delegated to NotificationBinding.bind, which resolves the include's own
      // children.
      NotificationBinding binding_notification = NotificationBinding.bind(notification);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.rvPinned;
      RecyclerView rvPinned = ViewBindings.findChildViewById(rootView, id);
      if (rvPinned == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvNoNet;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root returned by getRoot and once as the
      // rootLayout field.
      return new RecentContactBinding(rootLayout, rootLayout, flTopMsg, llPinned,
          binding_notification, refreshLayout, rvContact, rvPinned, tvEmpty, tvNoNet);
    }
    // id still holds the child whose lookup failed. Its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
