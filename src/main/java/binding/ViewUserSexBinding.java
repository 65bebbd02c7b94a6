/*
 * Binds the view_user_sex layout, used by UserSexView, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class ViewUserSexBinding implements c_2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ageText;

  public ViewUserSexBinding(@NonNull View rootView, @NonNull TextView ageText) {
    this.rootView = rootView;
    this.ageText = ageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to parent, which becomes the root. */
  @NonNull
  public static ViewUserSexBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_user_sex, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserSexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ageText;
      TextView ageText = (TextView) d_2.a(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      return new ViewUserSexBinding(rootView, ageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
