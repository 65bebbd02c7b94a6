/*
 * Wraps one inflated layout, a LinearLayout root with five required descendants, as a set of typed
 * final references. Both inflate overloads end in bind. bind looks up each child by id and builds
 * the binding only when all five are present; otherwise it throws, naming the first missing id.
 * Callers then reach the views through the fields and getRoot without repeating lookups.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.mine.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityEditProfessionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchCountTv;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TagFlowLayout tagTfl;

  @NonNull
  public final EditTitleBar titleBar;

  /**
   * Stores the arguments exactly as given, with no checks. Only the bind path guarantees that each
   * one is non-null and lies below rootView.
   */
  public ActivityEditProfessionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchCountTv,
      @NonNull EditText searchEdit, @NonNull TagFlowLayout tagTfl, @NonNull EditTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchCountTv = searchCountTv;
    this.searchEdit = searchEdit;
    this.tagTfl = tagTfl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into layout params,
    // because LayoutInflater builds those only when it is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and it makes
    // inflate return the root itself rather than the parent. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The generic lookup is cast at this assignment. A view with this id but of another class
      // therefore throws ClassCastException instead of breaking out of the block.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchCountTv;
      TextView searchCountTv = ViewBindings.findChildViewById(rootView, id);
      if (searchCountTv == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.tagTfl;
      TagFlowLayout tagTfl = ViewBindings.findChildViewById(rootView, id);
      if (tagTfl == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Any other root fails this cast, and it does so
      // only after all five lookups have succeeded.
      return new ActivityEditProfessionBinding((LinearLayout) rootView, recyclerView, searchCountTv,
          searchEdit, tagTfl, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
