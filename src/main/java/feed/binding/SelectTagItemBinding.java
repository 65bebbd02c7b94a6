/*
 * Hand-written view binding for the select_tag_item layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.feed.R;

/**
 * One row of the tag list: a LinearLayout root with two text views, title and intro; only bind
 * constructs it, after both lookups succeed.
 */
public final class SelectTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView intro;

  private SelectTagItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView intro) {
    this.root = rootView;
    this.title = title;
    this.intro = intro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself; when
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.select_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static SelectTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title then intro; the first one that returns null breaks out with id still set
    // to it, so a layout missing both reports R.id.title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SelectTagItemBinding((LinearLayout) rootView, title, intro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
