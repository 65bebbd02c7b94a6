/*
 * Binds the item_platform layout, used by PlatformAdapter, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class ItemPlatformBinding implements c_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameTv;

  /**
   * Public, so the binding can be built from views already in hand, without bind's lookups.
   */
  public ItemPlatformBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines layout params at inflation; attaching, when asked for, is the
    // separate addView call, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatformBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, icon, nameTv; the first null jumps past the return with id still
    // naming that view.
    missingId: {
      id = R.id.container;
      // The container is a LinearLayout distinct from the root field, though both share the
      // LinearLayout type.
      LinearLayout container = (LinearLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // All three views were found; the root itself must also be a LinearLayout or the cast
      // throws.
      return new ItemPlatformBinding((LinearLayout) rootView, container, icon, nameTv);
    }
    // The thrown message carries the full resource name, for example one ending in ":id/icon" when
    // that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
