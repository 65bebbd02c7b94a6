/*
 * Binds the popup_bottom_list_view layout, used by BottomListPopUpView, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the popup's LinearLayout root, privately, and the list and cancel views; getRoot is the
 * only way to reach the root from outside.
 */
public final class PopupBottomListBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView cancelView;

  public PopupBottomListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView cancelView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it. A
    // true attachToParent then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_bottom_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomListBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in order, rvList then cancelView, and id keeps the last one tried, so on a
    // break the exception names the view that was not found.
    missingId: {
      id = R.id.rvList;
      // The cast runs on the lookup result, so a view of another class under rvList throws
      // ClassCastException rather than reaching the null check.
      RecyclerView rvList = (RecyclerView) d_2.a(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = (TextView) d_2.a(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      return new PopupBottomListBinding((LinearLayout) rootView, rvList, cancelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
