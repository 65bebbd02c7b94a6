/*
 * Collects the sixteen child views of the dialog_store_send layout into one holder whose root is a
 * ConstraintLayout. The children include two nested ConstraintLayouts, add and subtract
 * CheckedTextViews, a CuteNumberView, a circular avatar, an image, an ImageSVGAContainer and eight
 * texts. The inflate overloads only inflate the layout and defer to bind. bind looks the children
 * up one at a time in a fixed order and stops at the first one missing. So a holder is either
 * built with every field non-null or not built at all.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;
import com.garrovia.chat.common.view.CuteNumberView;
import com.garrovia.chat.common.view.ImageSVGAContainer;

import de.hdodenhof.circleimageview.CircleImageView;

import r2.c_2;
import r2.d_2;

public final class DialogStoreSendBinding implements c_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectNum;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CheckedTextView ctvAdd;

  @NonNull
  public final CheckedTextView ctvSub;

  @NonNull
  public final CuteNumberView cuteNumberView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageSVGAContainer sVGAContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvColorName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSendHint;

  /**
   * Eight parameters are TextViews and two more are ConstraintLayouts besides the root, so the
   * compiler cannot catch swapped arguments; bind passes them in field declaration order.
   */
  public DialogStoreSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectNum, @NonNull ConstraintLayout clTop,
      @NonNull CheckedTextView ctvAdd, @NonNull CheckedTextView ctvSub,
      @NonNull CuteNumberView cuteNumberView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivImage, @NonNull ImageSVGAContainer sVGAContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvColorName, @NonNull TextView tvConfirm,
      @NonNull TextView tvGiftName, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvSendHint) {
    this.rootView = rootView;
    this.clSelectNum = clSelectNum;
    this.clTop = clTop;
    this.ctvAdd = ctvAdd;
    this.ctvSub = ctvSub;
    this.cuteNumberView = cuteNumberView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.sVGAContainer = sVGAContainer;
    this.tvCancel = tvCancel;
    this.tvColorName = tvColorName;
    this.tvConfirm = tvConfirm;
    this.tvGiftName = tvGiftName;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSendHint = tvSendHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can still shape the layout params; attaching with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_store_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreSendBinding bind(@NonNull View rootView) {
    // All sixteen lookups share this one variable, and whichever assignment ran last before a
    // break decides the name in the exception; if only tvMore is missing, twelve lookups succeed
    // first and the message names tvMore.
    int id;
    missingId: {
      id = R.id.clSelectNum;
      ConstraintLayout clSelectNum = (ConstraintLayout) d_2.a(rootView, id);
      if (clSelectNum == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) d_2.a(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ctvAdd;
      CheckedTextView ctvAdd = (CheckedTextView) d_2.a(rootView, id);
      if (ctvAdd == null) {
        break missingId;
      }

      id = R.id.ctvSub;
      CheckedTextView ctvSub = (CheckedTextView) d_2.a(rootView, id);
      if (ctvSub == null) {
        break missingId;
      }

      id = R.id.cuteNumberView;
      // The cast needs the view at this id to be a CuteNumberView or a subclass, or it throws
      // ClassCastException instead of the missing-view exception.
      CuteNumberView cuteNumberView = (CuteNumberView) d_2.a(rootView, id);
      if (cuteNumberView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // CircleImageView comes from the de.hdodenhof circleimageview library, so the layout must
      // declare that class at ivAvatar.
      CircleImageView ivAvatar = (CircleImageView) d_2.a(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) d_2.a(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.sVGAContainer;
      // Same rule for the ImageSVGAContainer: a view of another class here fails the cast rather
      // than the null check.
      ImageSVGAContainer sVGAContainer = (ImageSVGAContainer) d_2.a(rootView, id);
      if (sVGAContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) d_2.a(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvColorName;
      TextView tvColorName = (TextView) d_2.a(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) d_2.a(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) d_2.a(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) d_2.a(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = (TextView) d_2.a(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSendHint;
      TextView tvSendHint = (TextView) d_2.a(rootView, id);
      if (tvSendHint == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the arguments follow the
      // constructor's parameter order exactly.
      return new DialogStoreSendBinding((ConstraintLayout) rootView, clSelectNum, clTop, ctvAdd,
          ctvSub, cuteNumberView, ivAvatar, ivImage, sVGAContainer, tvCancel, tvColorName,
          tvConfirm, tvGiftName, tvMore, tvName, tvNumber, tvSendHint);
    }
    // Only the first missing id is reported, so fixing it may reveal the next missing one on the
    // following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
