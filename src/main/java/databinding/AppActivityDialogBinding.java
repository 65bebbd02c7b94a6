/*
 * Binds the dialog_app_activity layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * Wraps a dialog_app_activity view tree so that its image and three text views can be reached as
 * typed fields instead of through repeated lookups. Both inflate overloads end in bind. bind
 * checks the children in a fixed order and only then calls the private constructor, so every
 * instance comes from bind.
 */
public final class AppActivityDialogBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvJump;

  private AppActivityDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so there is no parent to turn the root's layout_ attributes into
   * LayoutParams, and the result is left detached.
   */
  @NonNull
  public static AppActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens below. If attachToParent is true and
    // parent is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it is the id of the missing view. For
    // example, if tvTitle is absent, id stays R.id.tvTitle and the message ends in ":id/tvTitle".
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) d_2.a(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) d_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = (TextView) d_2.a(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all four lookups were non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AppActivityDialogBinding((ConstraintLayout) rootView, ivBg, tvTitle, tvSubTitle, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
