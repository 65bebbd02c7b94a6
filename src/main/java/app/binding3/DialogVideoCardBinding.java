/*
 * Binds the dialog_video_card layout, used by VideoCardDialog, to one final field per view with an
 * id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds ten views under a ConstraintLayout root: three numbered groups of title, content and
 * status TextViews, plus a close ImageView. All fields are final and are set once in the
 * constructor.
 */
public final class DialogVideoCardBinding implements c_2 {
  /**
   * bind casts the root to ConstraintLayout before storing it, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 are separate ids. Each one is found and null-checked on its own in
   * bind, so a layout must define all nine TextViews.
   */
  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemContent1;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemContent2;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemContent3;

  @NonNull
  public final TextView tvStatus3;

  /**
   * Unlike the nine text fields, this one is an ImageView. A view with this id of another class
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * Takes eleven arguments, the root first and then the views in lookup order, and only stores
   * them. It does no checks of its own.
   */
  public DialogVideoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemTitle1,
      @NonNull TextView tvItemContent1, @NonNull TextView tvStatus1, @NonNull TextView tvItemTitle2,
      @NonNull TextView tvItemContent2, @NonNull TextView tvStatus2, @NonNull TextView tvItemTitle3,
      @NonNull TextView tvItemContent3, @NonNull TextView tvStatus3, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemContent1 = tvItemContent1;
    this.tvStatus1 = tvStatus1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemContent2 = tvItemContent2;
    this.tvStatus2 = tvStatus2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemContent3 = tvItemContent3;
    this.tvStatus3 = tvStatus3;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached root whose layout params are not yet resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCardBinding bind(@NonNull View rootView) {
    // Updated before each of the ten lookups, so its value at a break identifies the failed one.
    int id;
    missingId: {
      id = R.id.tvItemTitle1;
      // Casting null is allowed, so a missing view reaches the null test. A view of the wrong
      // class fails at the cast.
      TextView tvItemTitle1 = (TextView) d_2.a(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemContent1;
      TextView tvItemContent1 = (TextView) d_2.a(rootView, id);
      if (tvItemContent1 == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      TextView tvStatus1 = (TextView) d_2.a(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      // The second group starts here. It is reached only when all three views of the first group
      // were found.
      id = R.id.tvItemTitle2;
      TextView tvItemTitle2 = (TextView) d_2.a(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tvItemContent2;
      TextView tvItemContent2 = (TextView) d_2.a(rootView, id);
      if (tvItemContent2 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      TextView tvStatus2 = (TextView) d_2.a(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle3;
      TextView tvItemTitle3 = (TextView) d_2.a(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      id = R.id.tvItemContent3;
      TextView tvItemContent3 = (TextView) d_2.a(rootView, id);
      if (tvItemContent3 == null) {
        break missingId;
      }

      id = R.id.tvStatus3;
      TextView tvStatus3 = (TextView) d_2.a(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      // The tenth and last lookup. Once btnClose is non-null, the block ends by return.
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) d_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all ten
      // children were found.
      return new DialogVideoCardBinding((ConstraintLayout) rootView, tvItemTitle1, tvItemContent1,
          tvStatus1, tvItemTitle2, tvItemContent2, tvStatus2, tvItemTitle3, tvItemContent3,
          tvStatus3, btnClose);
    }
    // Lookups run group by group. If tvStatus1 and tvItemTitle3 are both absent, the block breaks
    // at tvStatus1, so the message names id/tvStatus1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
