/*
 * Binds the no_network layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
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

/**
 * Holds the no_network root and its three TextViews. The constructor is private, so instances come
 * only from bind, after every lookup has returned a view.
 */
public final class NoNetworkBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView button;

  private NoNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView retryButton, @NonNull TextView btnRetry, @NonNull TextView button) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.btnRetry = btnRetry;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the next step, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before trying it, so when a lookup returns null and the
    // break leaves this block, id holds the one that failed. For example, if retryButton is found
    // but btnRetry is not, the message names btnRetry.
    missingId: {
      id = R.id.retryButton;
      TextView retryButton = (TextView) d_2.a(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = (TextView) d_2.a(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = (TextView) d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new NoNetworkBinding((LinearLayout) rootView, retryButton, btnRetry, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
