/*
 * Binds fragment_store_recent_contact: a FrameLayout root with a RecyclerView and a TextView,
 * without the SmartRefreshLayout that FragmentStoreCloseFriendBinding binds. inflate creates the
 * tree. bind resolves both children in order and either builds the binding or throws, naming the
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.home.R;

public final class FragmentStoreRecentContactBinding implements r2.c_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final TextView tvEmpty;

  public FragmentStoreRecentContactBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvContact, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvContact = rvContact;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned View is the inflated root; attaching is done separately,
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreRecentContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one to report.
    int id;
    // If rvContact is missing, tvEmpty is never looked up and rvContact is the id reported.
    missingId: {
      id = R.id.rvContact;
      RecyclerView rvContact = (RecyclerView) r2.d_2.a(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) r2.d_2.a(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root class fails here with
      // ClassCastException.
      return new FragmentStoreRecentContactBinding((FrameLayout) rootView, rvContact, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
