/*
 * Gives typed, final references to the views of the activity_authorization_result layout, so
 * callers do not look them up by hand. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the seven required children by id in a fixed order and hands them, with
 * the root, to the constructor. Every field is set once, so the binding keeps the objects that
 * existed at bind time. The root must be a ConstraintLayout, or the cast in bind throws
 * ClassCastException.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorizationResultBinding implements ViewBinding {
  /**
   * The same object that bind received, narrowed by its cast; getRoot returns exactly this
   * reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView sureCheck;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView authSuccessText;

  @NonNull
  public final TextView changeAvatarText;

  @NonNull
  public final TextView changeAvatarHintText;

  @NonNull
  public final ImageView realAvatar;

  public AuthorizationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView sureCheck, @NonNull CircleImageView ivAvatar,
      @NonNull BaseTitleBar titleBar, @NonNull TextView authSuccessText,
      @NonNull TextView changeAvatarText, @NonNull TextView changeAvatarHintText,
      @NonNull ImageView realAvatar) {
    this.rootView = rootView;
    this.sureCheck = sureCheck;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
    this.authSuccessText = authSuccessText;
    this.changeAvatarText = changeAvatarText;
    this.changeAvatarHintText = changeAvatarHintText;
    this.realAvatar = realAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the root element are dropped until the view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is only used to build layout params and inflate
    // returns the layout root, not the parent. Attaching happens below instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_authorization_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if ctv_sure and iv_avatar are both absent, the exception
      // names ctv_sure.
      id = R.id.ctv_sure;
      CheckedTextView sureCheck = ViewBindings.findChildViewById(rootView, id);
      if (sureCheck == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auth_success;
      TextView authSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (authSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      TextView changeAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarText == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar_hint;
      TextView changeAvatarHintText = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarHintText == null) {
        break missingId;
      }

      id = R.id.tv_real_avatar;
      ImageView realAvatar = ViewBindings.findChildViewById(rootView, id);
      if (realAvatar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, so the constructor never
      // receives null.
      return new AuthorizationResultBinding((ConstraintLayout) rootView, sureCheck, ivAvatar,
          titleBar, authSuccessText, changeAvatarText, changeAvatarHintText, realAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id. It can itself throw if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
