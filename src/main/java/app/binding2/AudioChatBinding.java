/*
 * Holds typed references to every view of the activity_audio_chat layout so callers avoid repeated
 * lookups. Both inflate overloads create the tree and pass its root to bind; a caller that already
 * has the root can call bind directly. bind checks each required child in a fixed order and either
 * builds the binding or throws. All fields are final and set once in the constructor, so an
 * instance stays tied to exactly one view tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrovia.chat.im.R;

import app.binding3.ChargeTipsBinding;
import r2.c_2;
import r2.d_2;

public final class AudioChatBinding implements c_2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clCalled;

  @NonNull
  public final ConstraintLayout clCalling;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final ImageView ivSmall;

  /**
   * Holds a nested binding, not a view: bind wraps the child found under layout_charge with
   * ChargeTipsBinding.bind, and the included layout's own children are reached through this field.
   */
  @NonNull
  public final ChargeTipsBinding layoutCharge;

  @NonNull
  public final CheckedTextView tvAnswerHangup;

  @NonNull
  public final TextView tvAudioPrice;

  @NonNull
  public final CheckedTextView tvCalledAnswer;

  @NonNull
  public final CheckedTextView tvCalledHangup;

  @NonNull
  public final TextView tvCallingStatus;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final CheckedTextView tvLoudspeaker;

  @NonNull
  public final CheckedTextView tvMicrophone;

  @NonNull
  public final TextView tvName;

  /**
   * Despite the tv prefix this is a Chronometer, read from id tv_status.
   */
  @NonNull
  public final Chronometer tvStatus;

  /**
   * Takes views that are already resolved; only bind checks each one for null first, so calling
   * this directly skips those checks.
   */
  public AudioChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCalled,
      @NonNull ConstraintLayout clCalling, @NonNull ImageView ivBg,
      @NonNull ShapeableImageView ivPortrait, @NonNull ImageView ivSmall,
      @NonNull ChargeTipsBinding layoutCharge, @NonNull CheckedTextView tvAnswerHangup,
      @NonNull TextView tvAudioPrice, @NonNull CheckedTextView tvCalledAnswer,
      @NonNull CheckedTextView tvCalledHangup, @NonNull TextView tvCallingStatus,
      @NonNull TextView tvCharge, @NonNull CheckedTextView tvLoudspeaker,
      @NonNull CheckedTextView tvMicrophone, @NonNull TextView tvName,
      @NonNull Chronometer tvStatus) {
    this.root = rootView;
    this.clCalled = clCalled;
    this.clCalling = clCalling;
    this.ivBg = ivBg;
    this.ivPortrait = ivPortrait;
    this.ivSmall = ivSmall;
    this.layoutCharge = layoutCharge;
    this.tvAnswerHangup = tvAnswerHangup;
    this.tvAudioPrice = tvAudioPrice;
    this.tvCalledAnswer = tvCalledAnswer;
    this.tvCalledHangup = tvCalledHangup;
    this.tvCallingStatus = tvCallingStatus;
    this.tvCharge = tvCharge;
    this.tvLoudspeaker = tvLoudspeaker;
    this.tvMicrophone = tvMicrophone;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  /**
   * Implements the supertype method and returns the same root that bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters for the root, so any set on
    // the top view in the layout file are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately, because LayoutInflater
    // returns the parent instead of the inflated view when it attaches. This keeps root as the
    // layout's own top view. A parent is required whenever attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_audio_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null; each step assigns it before that lookup.
    int id;
    // Lookups run in this order, and the first null breaks out, so only the earliest absent view
    // is named even if several are missing.
    missingId: {
      id = R.id.cl_called;
      ConstraintLayout clCalled = (ConstraintLayout) d_2.a(rootView, id);
      if (clCalled == null) {
        break missingId;
      }

      id = R.id.cl_calling;
      ConstraintLayout clCalling = (ConstraintLayout) d_2.a(rootView, id);
      if (clCalling == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) d_2.a(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = (ShapeableImageView) d_2.a(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = (ImageView) d_2.a(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      // Fetched as a plain View, then turned into its own binding once the null check passes.
      id = R.id.layout_charge;
      View layoutCharge = d_2.a(rootView, id);
      if (layoutCharge == null) {
        break missingId;
      }
      ChargeTipsBinding layoutChargeBinding = ChargeTipsBinding.bind(layoutCharge);

      id = R.id.tv_answer_hangup;
      CheckedTextView tvAnswerHangup = (CheckedTextView) d_2.a(rootView, id);
      if (tvAnswerHangup == null) {
        break missingId;
      }

      id = R.id.tv_audio_price;
      TextView tvAudioPrice = (TextView) d_2.a(rootView, id);
      if (tvAudioPrice == null) {
        break missingId;
      }

      id = R.id.tv_called_answer;
      CheckedTextView tvCalledAnswer = (CheckedTextView) d_2.a(rootView, id);
      if (tvCalledAnswer == null) {
        break missingId;
      }

      // The field tvCalledHangup comes from id tv_called_handup; the spellings differ, so search
      // by the id when editing the layout.
      id = R.id.tv_called_handup;
      CheckedTextView tvCalledHangup = (CheckedTextView) d_2.a(rootView, id);
      if (tvCalledHangup == null) {
        break missingId;
      }

      id = R.id.tv_calling_status;
      TextView tvCallingStatus = (TextView) d_2.a(rootView, id);
      if (tvCallingStatus == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = (TextView) d_2.a(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_loudspeaker;
      CheckedTextView tvLoudspeaker = (CheckedTextView) d_2.a(rootView, id);
      if (tvLoudspeaker == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      CheckedTextView tvMicrophone = (CheckedTextView) d_2.a(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      Chronometer tvStatus = (Chronometer) d_2.a(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new AudioChatBinding((ConstraintLayout) rootView, clCalled, clCalling, ivBg,
          ivPortrait, ivSmall, layoutChargeBinding, tvAnswerHangup, tvAudioPrice, tvCalledAnswer,
          tvCalledHangup, tvCallingStatus, tvCharge, tvLoudspeaker, tvMicrophone, tvName, tvStatus);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
