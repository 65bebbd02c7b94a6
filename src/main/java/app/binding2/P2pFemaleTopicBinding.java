/*
 * Gives typed access to the four required children of the item_p2p_female_topic layout, whose root
 * is a ConstraintLayout. The inflate overloads create the layout and pass it to bind. bind
 * resolves ivIcon, tvContent, tvTitle and tvVoice in that order. It either returns a complete
 * binding or throws a NullPointerException naming the first id that came back null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class P2pFemaleTopicBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  public P2pFemaleTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pFemaleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pFemaleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root rather than parent; attaching happens by hand
    // just after, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_p2p_female_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pFemaleTopicBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error can name the missing one.
    int id;
    // Example: ivIcon and tvContent are found but tvTitle is null, so the break leaves id at
    // R.id.tvTitle and tvVoice is never looked up.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = (TextView) d_2.a(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new P2pFemaleTopicBinding((ConstraintLayout) rootView, ivIcon, tvContent, tvTitle,
          tvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
