/*
 * Binds the emoji_panel layout, used by ReplyDialog, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds a RecyclerView and two ImageViews under a ConstraintLayout root. The fields are final and
 * are set only by the constructor.
 */
public final class EmojiPanelBinding implements c_2 {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout id is rv_emoji, not rvEmoji, so searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final ImageView ivDeleteEmoji;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Only stores the given views. bind is the path that checks them for null.
   */
  public EmojiPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvEmoji,
      @NonNull ImageView ivDeleteEmoji, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.rvEmoji = rvEmoji;
    this.ivDeleteEmoji = ivDeleteEmoji;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached with unresolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View rootView) {
    // At a break, this holds the id of the lookup that returned null.
    int id;
    missingId: {
      id = R.id.rv_emoji;
      // A null result passes the cast. A view of another class throws ClassCastException here.
      RecyclerView rvEmoji = (RecyclerView) d_2.a(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      id = R.id.ivDeleteEmoji;
      ImageView ivDeleteEmoji = (ImageView) d_2.a(rootView, id);
      if (ivDeleteEmoji == null) {
        break missingId;
      }

      // ivDelete and ivDeleteEmoji are distinct ids, and both must be present.
      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) d_2.a(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new EmojiPanelBinding((ConstraintLayout) rootView, rvEmoji, ivDeleteEmoji, ivDelete);
    }
    // If rv_emoji is absent, the message ends with id/rv_emoji, the resource name and not the
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
