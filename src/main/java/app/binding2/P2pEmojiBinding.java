/*
 * Binds item_p2p_emoji: a LinearLayout root with one TextView under id tvEmoji. inflate creates
 * the tree and passes its root to bind, which checks that single child and throws naming it if
 * absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

/**
 * 表情
 *
 */
public final class P2pEmojiBinding implements c_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvEmoji;

  public P2pEmojiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmoji) {
    this.root = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static P2pEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent separately, so root is always the inflated
    // view.
    View root = inflater.inflate(R.layout.item_p2p_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pEmojiBinding bind(@NonNull View rootView) {
    // The id is camel case, tvEmoji, and must match the layout exactly.
    int id = R.id.tvEmoji;
    TextView tvEmoji = (TextView) d_2.a(rootView, id);
    if (tvEmoji == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws.
    return new P2pEmojiBinding((LinearLayout) rootView, tvEmoji);
  }
}
