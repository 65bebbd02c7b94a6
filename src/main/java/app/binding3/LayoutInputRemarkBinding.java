/*
 * Binds the layout_input_remark layout, a ConstraintLayout holding a confirm text and an input
 * field, to a holder with one final field per view. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks both children before building the holder and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class LayoutInputRemarkBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText inputEt;

  public LayoutInputRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull EditText inputEt) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_input_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = (TextView) d_2.a(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // The field is inputEt but the layout id is et_input, so renaming either side alone breaks
      // this lookup and makes bind throw.
      id = R.id.et_input;
      EditText inputEt = (EditText) d_2.a(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast needs the layout's top element to be
      // a ConstraintLayout.
      return new LayoutInputRemarkBinding((ConstraintLayout) rootView, confirmTv, inputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
