/*
 * Binds the dialog_fast_heart layout, used by FastHeartDialog, to one final field per view with an
 * id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Pairs the RecyclerView and the btnConfirm text of a dialog_fast_heart tree with its root in one
 * object of final fields. Inflation goes through inflate into bind, which fetches recyclerView
 * first and btnConfirm second. A tree missing both views is therefore reported as missing
 * recyclerView.
 */
public final class DialogFastHeartBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Stores the views as given with no checks; only bind verifies them.
   */
  public DialogFastHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFastHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, addView attaches the root before bind
    // runs, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fast_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A non-null view of another class under this id makes the cast throw ClassCastException
      // instead of the missing-view error.
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) d_2.a(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogFastHeartBinding((ConstraintLayout) rootView, recyclerView, btnConfirm);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
