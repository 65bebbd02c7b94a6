/*
 * Binds the top_pop_up layout, used by TopPopUpAdapter, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the pop-up's FrameLayout root, privately, and the titleTv view.
 */
public final class TopPopUpBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleTv;

  public TopPopUpBinding(@NonNull FrameLayout rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but the root is never attached
    // here. Attaching happens in the next step, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.top_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPopUpBinding bind(@NonNull View rootView) {
    int id;
    // titleTv is the only lookup, so a break always leaves id at R.id.titleTv and the message
    // names it.
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Both casts, the TextView above and this FrameLayout, throw ClassCastException if the
      // layout holds other view types.
      return new TopPopUpBinding((FrameLayout) rootView, titleTv);
    }
    // Resources.getResourceName throws NotFoundException if the id is not among the root's
    // resources, before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
