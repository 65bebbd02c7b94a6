/*
 * Binds the dialog_match_audio layout, used by MatchAudioDialog, to one final field per view with
 * an id; bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds nine views under a LinearLayout root. container is a ConstraintLayout inside it, and the
 * rest are ImageViews and TextViews. All fields are final and are set once by the constructor.
 */
public final class DialogMatchAudioBinding implements c_2 {
  /**
   * bind casts the root to LinearLayout before it reaches this field, and getRoot returns it as
   * is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final ImageView portraitIv;

  /**
   * portraitIv and realPortraitIv are separate ids, and each is looked up and checked on its own
   * in bind.
   */
  @NonNull
  public final ImageView realPortraitIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView callBtn;

  /**
   * Takes all nine views at once and only stores them. bind is the path that finds them and
   * guarantees they are non-null.
   */
  public DialogMatchAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView cancelIv,
      @NonNull ImageView portraitIv, @NonNull ImageView realPortraitIv, @NonNull TextView nameTv,
      @NonNull TextView infoTv, @NonNull TextView subTitleTv, @NonNull TextView priceTv,
      @NonNull TextView callBtn) {
    this.rootView = rootView;
    this.container = container;
    this.cancelIv = cancelIv;
    this.portraitIv = portraitIv;
    this.realPortraitIv = realPortraitIv;
    this.nameTv = nameTv;
    this.infoTv = infoTv;
    this.subTitleTv = subTitleTv;
    this.priceTv = priceTv;
    this.callBtn = callBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached root whose layout params have not been resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself and not the parent. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_match_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchAudioBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the throw after the block can name the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.container;
      // A null result survives the cast and reaches the null test. A view of another class throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = (ImageView) d_2.a(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      ImageView portraitIv = (ImageView) d_2.a(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.realPortraitIv;
      ImageView realPortraitIv = (ImageView) d_2.a(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = (TextView) d_2.a(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = (TextView) d_2.a(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = (TextView) d_2.a(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The last of the nine lookups. Reaching the return below means every earlier lookup was
      // non-null.
      id = R.id.callBtn;
      TextView callBtn = (TextView) d_2.a(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException even when all
      // nine children exist.
      return new DialogMatchAudioBinding((LinearLayout) rootView, container, cancelIv, portraitIv,
          realPortraitIv, nameTv, infoTv, subTitleTv, priceTv, callBtn);
    }
    // Lookups run from container to callBtn. If realPortraitIv and priceTv are both absent, the
    // block breaks at realPortraitIv, and the message names id/realPortraitIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
