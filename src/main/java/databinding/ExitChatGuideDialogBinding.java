/*
 * Binds the dialog_exit_chat_guide layout: keeps its root and each view with an id as final fields; bind throws with
 * the resource name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.home.R;

import r2.c_2;
import r2.d_2;

public final class ExitChatGuideDialogBinding implements c_2 {
  /**
   * Public here as well as returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChat;

  /**
   * Private, so the only way to get an instance is through bind or inflate, after all six views
   * have been found.
   */
  private ExitChatGuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvInfo, @NonNull TextView tvHint, @NonNull TextView tvCancel, @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvInfo = tvInfo;
    this.tvHint = tvHint;
    this.tvCancel = tvCancel;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitChatGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitChatGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false because true would return parent, and bind would then look
    // up ids under the wrong view; layout params still come from a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_chat_guide, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitChatGuideDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that returned null.
    int id;
    // Six lookups in field order, ending at the first null. With ivAvatar and tvNickname present
    // and tvInfo missing, id is R.id.tvInfo, and tvHint, tvCancel and tvChat are not searched.
    missingId: {
      id = R.id.ivAvatar;
      // ivAvatar is cast to ImageView and the other five views to TextView; a view of the wrong
      // type at one of these ids throws ClassCastException here instead of the missing-id message.
      ImageView ivAvatar = (ImageView) d_2.a(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = (TextView) d_2.a(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) d_2.a(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) d_2.a(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) d_2.a(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = (TextView) d_2.a(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ExitChatGuideDialogBinding((ConstraintLayout) rootView, ivAvatar, tvNickname, tvInfo, tvHint, tvCancel, tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
