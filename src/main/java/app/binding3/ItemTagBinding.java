/*
 * Binds the item_tag layout, used by VoiceTagAdapter, to one final field per view with an id; bind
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
 * Holds the FrameLayout root of item_tag and two TextViews, tagTv and tagText.
 */
public final class ItemTagBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tagText;

  /**
   * Stores the three references as given, without runtime null checks.
   */
  public ItemTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tagTv,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagTv = tagTv;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind, and the parent only contributes
    // layout params. addView attaches the root when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // tagTv is looked up before tagText, and id is set before each lookup, so if both are absent
    // the break reports tagTv only.
    int id;
    missingId: {
      id = R.id.tagTv;
      TextView tagTv = (TextView) d_2.a(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = (TextView) d_2.a(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemTagBinding((FrameLayout) rootView, tagTv, tagText);
    }
    // For example, a missing tagText gives a message ending in id/tagText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
