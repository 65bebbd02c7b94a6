/*
 * Binds the act_user_card_upload layout, whose root is a LinearLayout, to typed fields for a
 * CheckedTextView, two ImageViews and a BaseTitleBar. Callers either inflate the layout through
 * the inflate overloads or pass an existing tree to bind, and both paths end in bind. bind
 * resolves the four required ids in order and throws, naming the first one that is absent.
 * contentLayout is not looked up by id; it is the root view itself.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class UserCardUploadBinding implements r2.c_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckedTextView ctvComplete;

  @NonNull
  public final ImageView ivCardBackImg;

  @NonNull
  public final ImageView ivCardFrontImg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  public UserCardUploadBinding(@NonNull LinearLayout root, @NonNull CheckedTextView ctvComplete,
      @NonNull ImageView ivCardBackImg, @NonNull ImageView ivCardFrontImg,
      @NonNull LinearLayout contentLayout, @NonNull BaseTitleBar titleBar) {
    this.root = root;
    this.ctvComplete = ctvComplete;
    this.ivCardBackImg = ivCardBackImg;
    this.ivCardFrontImg = ivCardFrontImg;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCardUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, which gives a detached
    // tree. With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.act_user_card_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctvComplete;
      CheckedTextView ctvComplete = (CheckedTextView) r2.d_2.a(rootView, id);
      if (ctvComplete == null) {
        break missingId;
      }

      id = R.id.ivCardBackImg;
      ImageView ivCardBackImg = (ImageView) r2.d_2.a(rootView, id);
      if (ivCardBackImg == null) {
        break missingId;
      }

      id = R.id.ivCardFrontImg;
      ImageView ivCardFrontImg = (ImageView) r2.d_2.a(rootView, id);
      if (ivCardFrontImg == null) {
        break missingId;
      }

      // There is no lookup or null check here: contentLayout is the root view. So root and
      // contentLayout always refer to the same object, and changing the children of one changes
      // the children of the other.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) r2.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserCardUploadBinding((LinearLayout) rootView, ctvComplete, ivCardBackImg,
          ivCardFrontImg, contentLayout, titleBar);
    }
    // This is reached only through a break. getResourceName turns the last id tried into its full
    // resource name for the message. For example, when ctvComplete and ivCardBackImg resolve but
    // ivCardFrontImg does not, the id of ivCardFrontImg is reported and titleBar is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
