/*
 * Binds the tag group, title bar and tip text of the activity_select_tag layout under a
 * ConstraintLayout root. bind looks the three ids up in order and throws a NullPointerException
 * naming the first missing one. Otherwise it returns a holder whose getRoot is the root it
 * received. Both inflate overloads end in bind.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.TagGroupView;
import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.mine.R;

public final class SelectTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from rv_tag, so the layout id and the field name differ.
   */
  @NonNull
  public final TagGroupView tagGroup;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final TextView tip;

  public SelectTagBinding(@NonNull ConstraintLayout rootView, @NonNull TagGroupView tagGroup,
      @NonNull EditTitleBar titleBar, @NonNull TextView tip) {
    this.rootView = rootView;
    this.tagGroup = tagGroup;
    this.titleBar = titleBar;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually so that bind gets the layout's own root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTagBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // rv_tag is checked first, so it is named in the error even if titleBar and tv_tip are also
      // missing.
      id = R.id.rv_tag;
      TagGroupView tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new SelectTagBinding((ConstraintLayout) rootView, tagGroup, titleBar, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
