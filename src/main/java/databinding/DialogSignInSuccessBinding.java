/*
 * Binds the dialog_sign_success layout: keeps its root and each view with an id as final fields; bind throws with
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
 * Implements c_2 and hands out the inflated root through getRoot; since the constructor is
 * private, instances are made only by bind, after every view has been found.
 */
public final class DialogSignInSuccessBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView goldImage;

  @NonNull
  public final TextView bottomText;

  private DialogSignInSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subTitleText, @NonNull ImageView goldImage, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.goldImage = goldImage;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // the parent rather than the layout root and bind would search the wrong view; a non-null
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_sign_success, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInSuccessBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup, so after a break it names exactly the view that came
    // back null.
    int id;
    // Lookups run in field order and stop at the first null. For example, if titleText is found
    // but subTitleText is not, id is left as R.id.subTitleText, and goldImage and bottomText are
    // never looked up.
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = (TextView) d_2.a(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.goldImage;
      ImageView goldImage = (ImageView) d_2.a(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = (TextView) d_2.a(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when all four children are found.
      return new DialogSignInSuccessBinding((ConstraintLayout) rootView, titleText, subTitleText, goldImage, bottomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
