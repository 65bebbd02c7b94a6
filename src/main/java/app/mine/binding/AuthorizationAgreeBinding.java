/*
 * Provides typed references into the activity_authorization_agree layout: a ConstraintLayout root
 * with two TextViews, a SquareImageView and a BaseTitleBar. inflate creates the tree and delegates
 * to bind. bind checks the four ids in order and either builds the binding or throws, naming the
 * first absent id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.view.SquareImageView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class AuthorizationAgreeBinding implements r2.c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView ctvAgree;

  @NonNull
  public final SquareImageView ivHead;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  public AuthorizationAgreeBinding(@NonNull ConstraintLayout root, @NonNull TextView ctvAgree,
      @NonNull SquareImageView ivHead, @NonNull BaseTitleBar titleBar, @NonNull TextView tvContent) {
    this.root = root;
    this.ctvAgree = ctvAgree;
    this.ivHead = ivHead;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authorization_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationAgreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout uses underscored ids (ctv_agree, iv_head, tv_content), which map here to
      // camel-case fields. Only titleBar keeps a camel-case id, so renames in the layout must
      // follow this mapping.
      id = R.id.ctv_agree;
      TextView ctvAgree = (TextView) r2.d_2.a(rootView, id);
      if (ctvAgree == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The result is cast straight to SquareImageView. A view of another type under iv_head
      // throws ClassCastException instead of the missing-view message.
      SquareImageView ivHead = (SquareImageView) r2.d_2.a(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) r2.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) r2.d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This line runs only after all four checks pass; the root is cast rather than looked up.
      return new AuthorizationAgreeBinding((ConstraintLayout) rootView, ctvAgree, ivHead, titleBar,
          tvContent);
    }
    // This is reached only through a break, with id set to the last lookup attempted. For example,
    // a missing tv_content gets through three checks and is then reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
