/*
 * Binds the dialog_perfect_info_money layout, used by PerfectInfoDialog, to one final field per
 * view with an id; bind throws NullPointerException naming the first view it cannot find.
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

/**
 * Gathers the closeIcon and ivContent images plus four text views of a dialog_perfect_info_money
 * tree into final fields alongside the ConstraintLayout root. Each inflate overload inflates the
 * layout and passes the result to bind. bind resolves closeIcon, ivContent, tipText, amountText,
 * amountTextDesc and confirmButton in order and stops at the first null. Otherwise it returns a
 * binding whose six child fields are all non-null.
 */
public final class DialogPerfectInfoMoneyBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountTextDesc;

  @NonNull
  public final TextView confirmButton;

  /**
   * Takes the views as given; unlike bind, it neither looks them up nor checks them.
   */
  public DialogPerfectInfoMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView ivContent, @NonNull TextView tipText,
      @NonNull TextView amountText, @NonNull TextView amountTextDesc,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.ivContent = ivContent;
    this.tipText = tipText;
    this.amountText = amountText;
    this.amountTextDesc = amountTextDesc;
    this.confirmButton = confirmButton;
  }

  /**
   * Returns the same root object on every call; it was cast once in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerfectInfoMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent reaches the inflater only as a source of LayoutParams. Attaching waits for addView,
   * so a null parent with attachToParent true throws NullPointerException there.
   */
  @NonNull
  public static DialogPerfectInfoMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_perfect_info_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerfectInfoMoneyBinding bind(@NonNull View rootView) {
    // Example: with amountText present but amountTextDesc missing, four lookups succeed and the
    // fifth returns null. id remains R.id.amountTextDesc, so the message names id/amountTextDesc.
    int id;
    missingId: {
      id = R.id.closeIcon;
      // The cast is applied before the null check. Casting null is allowed, so only a non-null
      // view of the wrong class throws ClassCastException.
      ImageView closeIcon = (ImageView) d_2.a(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = (ImageView) d_2.a(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = (TextView) d_2.a(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = (TextView) d_2.a(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amountTextDesc;
      TextView amountTextDesc = (TextView) d_2.a(rootView, id);
      if (amountTextDesc == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = (TextView) d_2.a(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogPerfectInfoMoneyBinding((ConstraintLayout) rootView, closeIcon, ivContent,
          tipText, amountText, amountTextDesc, confirmButton);
    }
    // Reached only through a break. The label and this local are both named missingId but do not
    // clash, since Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
