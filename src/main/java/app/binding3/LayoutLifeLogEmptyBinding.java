/*
 * Binds the layout_life_log_empty layout, a ConstraintLayout with a post button and a top text, to
 * a holder with two final view fields. inflate creates the layout and passes the root to bind.
 * bind checks btn_post, then tv_top, and throws NullPointerException naming the first id missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class LayoutLifeLogEmptyBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView postBtn;

  @NonNull
  public final TextView topTv;

  public LayoutLifeLogEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView postBtn,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.postBtn = postBtn;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeLogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeLogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.layout_life_log_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeLogEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id reads as a button but the code only casts to TextView, so any TextView subclass,
      // Button included, satisfies it.
      id = R.id.btn_post;
      TextView postBtn = (TextView) d_2.a(rootView, id);
      if (postBtn == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topTv = (TextView) d_2.a(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // Reached with both views found; the root must be a ConstraintLayout for this cast.
      return new LayoutLifeLogEmptyBinding((ConstraintLayout) rootView, postBtn, topTv);
    }
    // id holds btn_post or tv_top, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
