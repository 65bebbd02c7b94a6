/*
 * Binds the item_system_notification layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

/**
 * rootView is public and also returned by getRoot; all seven references are final and set once by
 * the private constructor.
 */
public final class ItemSystemNotificationBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvButton;

  /**
   * Private, so every instance comes through bind, which checks each of the six child views for
   * null first.
   */
  private ItemSystemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTime, @NonNull LinearLayout container, @NonNull TextView tvTitle, @NonNull ImageView ivImage, @NonNull TextView tvContent, @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.container = container;
    this.tvTitle = tvTitle;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params, and addView below attaches it, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvTime, container, tvTitle, ivImage, tvContent, tvButton; if ivImage and
    // tvButton were both absent, the exception would name ivImage, because the scan stops there.
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = (TextView) d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) d_2.a(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = (TextView) d_2.a(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a ConstraintLayout or the cast throws.
      return new ItemSystemNotificationBinding((ConstraintLayout) rootView, tvTime, container, tvTitle, ivImage, tvContent, tvButton);
    }
    // The message ends with the full resource name of the failed id, such as one ending in
    // ":id/tvTime" when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
