/*
 * Binds item_p2p_content_audio: a RelativeLayout root with a play ImageView, a LinearLayout
 * content row and a time TextView. inflate creates the tree and passes its root to bind. bind
 * resolves the three children in order and throws, naming the id, as soon as one is missing, so a
 * returned binding has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

/**
 * 语音消息
 *
 */
public final class P2pAudioContentBinding implements c_2 {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final LinearLayout llAudioContent;

  @NonNull
  public final TextView tvAudioTime;

  public P2pAudioContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioPlay, @NonNull LinearLayout llAudioContent,
      @NonNull TextView tvAudioTime) {
    this.root = rootView;
    this.ivAudioPlay = ivAudioPlay;
    this.llAudioContent = llAudioContent;
    this.tvAudioTime = tvAudioTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static P2pAudioContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the top view's layout parameters are not built here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the returned root is the inflated view; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pAudioContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is play icon, content row, time text; the first null stops the checks and
    // leaves its id in id.
    missingId: {
      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = (ImageView) d_2.a(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.ll_audio_content;
      LinearLayout llAudioContent = (LinearLayout) d_2.a(rootView, id);
      if (llAudioContent == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = (TextView) d_2.a(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new P2pAudioContentBinding((RelativeLayout) rootView, ivAudioPlay, llAudioContent,
          tvAudioTime);
    }
    // The exception message carries the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
