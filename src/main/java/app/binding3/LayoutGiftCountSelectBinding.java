/*
 * Binds layout_gift_count_select, whose root is a RecyclerView, without any child lookups. bind
 * wraps the inflated view and exposes it both as the root and as list.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.common.R;

public final class LayoutGiftCountSelectBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public LayoutGiftCountSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftCountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RecyclerView itself. It is added to parent
    // only on request, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_gift_count_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCountSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same RecyclerView becomes list, so list and rootView are one object. A root of another
    // type fails this cast.
    RecyclerView id = (RecyclerView) rootView;

    return new LayoutGiftCountSelectBinding((RecyclerView) rootView, id);
  }
}
