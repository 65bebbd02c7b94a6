/*
 * Binds the friend_dialog_call layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Implements c_2 and holds the root together with four TextViews; the private constructor means
 * instances are created only by bind.
 */
public final class FriendCallBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVideGuide;

  @NonNull
  public final TextView btnCall;

  /**
   * Stores each view once in a final field; nothing here checks for null, since bind has already
   * done that.
   */
  private FriendCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTipTitle, @NonNull TextView tvPrice, @NonNull TextView tvVideGuide, @NonNull TextView btnCall) {
    this.rootView = rootView;
    this.tvTipTitle = tvTipTitle;
    this.tvPrice = tvPrice;
    this.tvVideGuide = tvVideGuide;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; with true
    // it would be parent.
    View root = inflater.inflate(R.layout.friend_dialog_call, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCallBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, which the exception reports after a break.
    int id;
    // Four lookups in order. If tvTipTitle and tvPrice are found and tvVideGuide is missing, id is
    // R.id.tvVideGuide and btnCall is never searched.
    missingId: {
      id = R.id.tvTipTitle;
      TextView tvTipTitle = (TextView) d_2.a(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) d_2.a(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvVideGuide;
      TextView tvVideGuide = (TextView) d_2.a(rootView, id);
      if (tvVideGuide == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = (TextView) d_2.a(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; other root types throw ClassCastException here.
      return new FriendCallBinding((ConstraintLayout) rootView, tvTipTitle, tvPrice, tvVideGuide, btnCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
