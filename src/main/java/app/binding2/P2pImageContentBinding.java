/*
 * Binds item_p2p_message_content_image: a LinearLayout root holding one ImageView. With a single
 * required child, bind needs no labeled block; it checks the one lookup and throws directly if it
 * is null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class P2pImageContentBinding implements c_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivImage;

  public P2pImageContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
    this.root = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static P2pImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the item itself; parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_message_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pImageContentBinding bind(@NonNull View rootView) {
    // The only required child, read from id iv_image.
    int id = R.id.iv_image;
    ImageView ivImage = (ImageView) d_2.a(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws.
    return new P2pImageContentBinding((LinearLayout) rootView, ivImage);
  }
}
