/*
 * Binds the item_topic_p2p layout: keeps its root and each view with an id as final fields; bind throws with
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
 * Holds nine child views plus a public root; every field is final and non-null once bind returns.
 */
public final class ItemTopicP2pBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View line;

  /**
   * Private, so instances come only from inflate or bind and no field is ever null.
   */
  private ItemTopicP2pBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIndex, @NonNull ImageView ivIcon, @NonNull TextView tvVoice, @NonNull TextView tvContent, @NonNull TextView tvAudit, @NonNull ImageView ivEdit, @NonNull ImageView ivDelete, @NonNull LinearLayout llAdd, @NonNull View line) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.ivIcon = ivIcon;
    this.tvVoice = tvVoice;
    this.tvContent = tvContent;
    this.tvAudit = tvAudit;
    this.ivEdit = ivEdit;
    this.ivDelete = ivDelete;
    this.llAdd = llAdd;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicP2pBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, and attachment is the separate addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_topic_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicP2pBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in field order, tvIndex first and line last; a missing ivEdit would be reported
    // even if llAdd and line were also missing, because the scan stops at the first null.
    missingId: {
      id = R.id.tvIndex;
      TextView tvIndex = (TextView) d_2.a(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = (TextView) d_2.a(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvAudit;
      TextView tvAudit = (TextView) d_2.a(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) d_2.a(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) d_2.a(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = (LinearLayout) d_2.a(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.line;
      // The cast to View always succeeds for a non-null result, so only the null check matters
      // here.
      View line = (View) d_2.a(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only with all nine views found; the root must be a ConstraintLayout for the cast.
      return new ItemTopicP2pBinding((ConstraintLayout) rootView, tvIndex, ivIcon, tvVoice, tvContent, tvAudit, ivEdit, ivDelete, llAdd, line);
    }
    // The message carries the full resource name of the id that failed, for example one ending in
    // ":id/line" if only the last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
