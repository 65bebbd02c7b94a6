/*
 * Holds the views of the dialog_base_sure layout: the confirm, content and title texts plus the
 * LinearLayout root. bind finds the three texts by id under the root and throws if any is absent.
 * The inflate overloads just inflate the layout and hand its root to bind. rootView and
 * contentLayout are the same object, so a change made through one field shows through the other.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class DialogBaseSureBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  public DialogBaseSureBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView contentTv, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens afterwards and
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run confirmTv, contentTv, titleTv; if several are missing, the first in this order
      // is the one reported.
      id = R.id.confirmTv;
      TextView confirmTv = (TextView) d_2.a(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) d_2.a(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root layout itself doubles as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      // contentLayout has no id check, so it can never cause the missing-view exception. A root
      // that is not a LinearLayout has already thrown ClassCastException above, before titleTv is
      // looked up.
      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBaseSureBinding((LinearLayout) rootView, confirmTv, contentTv,
          contentLayout, titleTv);
    }
    // id still holds whichever of the three text ids failed, and that id's resource name becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
