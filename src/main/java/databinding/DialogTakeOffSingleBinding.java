/*
 * Binds the dialog_take_off_single layout, used by TakeOffSingleDialog, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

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

public final class DialogTakeOffSingleBinding implements c_2 {
  /**
   * Private here, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView amountDescTv;

  @NonNull
  public final TextView buttonTv;

  /**
   * Public, so a binding can also be built from views already in hand; that path skips the lookups
   * and null checks that bind performs.
   */
  public DialogTakeOffSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull ImageView ivContent, @NonNull TextView tipTv, @NonNull TextView amountTv,
      @NonNull TextView amountDescTv, @NonNull TextView buttonTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ivContent = ivContent;
    this.tipTv = tipTv;
    this.amountTv = amountTv;
    this.amountDescTv = amountDescTv;
    this.buttonTv = buttonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeOffSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeOffSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // layout root, and bind would then search the wrong view; the parent, when given, still
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_take_off_single, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeOffSingleBinding bind(@NonNull View rootView) {
    // The last id tried stays here, so the exception after the block names the view that was
    // missing.
    int id;
    // The six lookups run in order and stop at the first null. If closeIv and ivContent are found
    // and tipTv is missing, the message is built from R.id.tipTv, and amountTv, amountDescTv and
    // buttonTv are not searched.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) d_2.a(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = (ImageView) d_2.a(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = (TextView) d_2.a(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.amountTv;
      TextView amountTv = (TextView) d_2.a(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.amountDescTv;
      TextView amountDescTv = (TextView) d_2.a(rootView, id);
      if (amountDescTv == null) {
        break missingId;
      }

      id = R.id.buttonTv;
      TextView buttonTv = (TextView) d_2.a(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be that type or this line
      // throws ClassCastException.
      return new DialogTakeOffSingleBinding((ConstraintLayout) rootView, closeIv, ivContent, tipTv,
          amountTv, amountDescTv, buttonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
