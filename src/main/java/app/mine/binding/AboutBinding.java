/*
 * Gives typed access to the activity_about layout: a RelativeLayout root holding an ImageView and
 * three TextViews. Both inflate overloads create the tree and pass it to bind, which confirms that
 * all four ids exist before it constructs the binding. getRoot returns that same root, overriding
 * the method from r2.c_2.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.mine.R;

public final class AboutBinding implements r2.c_2 {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView checkUpdateTv;

  @NonNull
  public final ImageView logoCiv;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final TextView versionTv;

  public AboutBinding(@NonNull RelativeLayout root, @NonNull TextView checkUpdateTv,
      @NonNull ImageView logoCiv, @NonNull TextView protocolTv, @NonNull TextView versionTv) {
    this.root = root;
    this.checkUpdateTv = checkUpdateTv;
    this.logoCiv = logoCiv;
    this.protocolTv = protocolTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With the one-argument overload, parent is null and nothing is attached. Callers passing
    // attachToParent true must pass a real parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on a break, it names the view that was not found.
    // For instance, a layout without versionTv fails only after the other three checks pass.
    missingId: {
      id = R.id.checkUpdateTv;
      TextView checkUpdateTv = (TextView) r2.d_2.a(rootView, id);
      if (checkUpdateTv == null) {
        break missingId;
      }

      id = R.id.logoCiv;
      ImageView logoCiv = (ImageView) r2.d_2.a(rootView, id);
      if (logoCiv == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = (TextView) r2.d_2.a(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = (TextView) r2.d_2.a(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // This line is reached only when none of the four lookups returned null. The root itself is
      // not looked up; it is cast, so it must really be a RelativeLayout.
      return new AboutBinding((RelativeLayout) rootView, checkUpdateTv, logoCiv, protocolTv,
          versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
