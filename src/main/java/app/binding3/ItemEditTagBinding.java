/*
 * Binds item_edit_tag, whose root is a single BLTextView, with no child lookups. bind exposes that
 * one view as both rootView and text.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.common.R;
import com.noober.background.view.BLTextView;

public final class ItemEditTagBinding implements ViewBinding {
  @NonNull
  public final BLTextView rootView;

  @NonNull
  public final BLTextView text;

  public ItemEditTagBinding(@NonNull BLTextView rootView, @NonNull BLTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the BLTextView itself. Attaching is done afterward only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // text is the root itself, so both fields always point to one view. A root of another type
    // fails this cast.
    BLTextView id = (BLTextView) rootView;

    return new ItemEditTagBinding((BLTextView) rootView, id);
  }
}
