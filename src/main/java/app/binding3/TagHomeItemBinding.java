/*
 * Binds the tag_home_item layout, used by TagHomeView, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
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
 * Holds the tag item's FrameLayout root, privately, and its single TextView.
 */
public final class TagHomeItemBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public TagHomeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, then added by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // With one id, id is always R.id.text when the block is left by the break, so a missing view
    // yields a message naming text.
    missingId: {
      id = R.id.text;
      TextView text = (TextView) d_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new TagHomeItemBinding((FrameLayout) rootView, text);
    }
    // The name is looked up through the root's resources, so getResourceName throws
    // NotFoundException instead if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
