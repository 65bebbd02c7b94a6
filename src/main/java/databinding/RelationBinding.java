/*
 * Binds the fragment_relation layout: a ConstraintLayout containing a RefreshEmptyRecyclerView and
 * a BLTextView tip. inflate builds the view tree and delegates to bind. bind looks up
 * refreshLayout and then tvTips, and reports the first missing one by name. A successful bind sets
 * both fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLTextView;

public final class RelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RefreshEmptyRecyclerView refreshLayout;

  @NonNull
  public final BLTextView tvTips;

  public RelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshEmptyRecyclerView refreshLayout, @NonNull BLTextView tvTips) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root. Attaching happens only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      // The field is typed as RefreshEmptyRecyclerView, so the view carrying this id must be of
      // that class.
      RefreshEmptyRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTips;
      BLTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown.
      return new RelationBinding((ConstraintLayout) rootView, refreshLayout, tvTips);
    }
    // id names the child that was not found, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
