/*
 * Wraps the activity_tips layout: a LinearLayout root and twenty-one child views, kept as public
 * final fields, among them a BaseTitleBar, a CircleImageView and a LottieAnimationView. inflate
 * builds the view tree and passes its root to bind. bind resolves each child by R.Id in
 * declaration order and either constructs the binding or throws, naming the first id it could not
 * resolve. Fields are set once in the constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.garrovia.chat.common.view.CircleImageView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.home.R;

public final class TipsBinding implements r2.c_2 {
  /**
   * This is the same object as the View given to bind. It must be a LinearLayout, or the cast at
   * the end of bind fails.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView countDescribeTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptySubtitleTv;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final ImageView menuIv;

  /**
   * Spelled protraitIv, which is also the R.Id name that bind looks up. Renaming the field does
   * not rename the id, and the reverse also holds.
   */
  @NonNull
  public final CircleImageView protraitIv;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView switchBottomDiamondTv;

  @NonNull
  public final LinearLayout switchBottomLayout;

  @NonNull
  public final TextView switchDiamondTv;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as LottieAnimationView, so callers can use its animation methods directly without a
   * cast.
   */
  @NonNull
  public final LottieAnimationView voiceLottie;

  @NonNull
  public final LinearLayout voiceSignLayout;

  @NonNull
  public final TextView voiceSignTv;

  /**
   * Argument order follows the field order and must match the call at the end of bind. Many
   * parameters share the TextView or LinearLayout type, so a swapped pair still compiles.
   */
  public TipsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView countDescribeTv, @NonNull TextView countTv,
      @NonNull LinearLayout editLayout, @NonNull TextView editTv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptySubtitleTv,
      @NonNull TextView emptyTitleTv, @NonNull ImageView menuIv,
      @NonNull CircleImageView protraitIv, @NonNull LinearLayout replyLayout,
      @NonNull TextView subtitleTv, @NonNull TextView switchBottomDiamondTv,
      @NonNull LinearLayout switchBottomLayout, @NonNull TextView switchDiamondTv,
      @NonNull LinearLayout switchLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView titleTv, @NonNull LottieAnimationView voiceLottie,
      @NonNull LinearLayout voiceSignLayout, @NonNull TextView voiceSignTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.countDescribeTv = countDescribeTv;
    this.countTv = countTv;
    this.editLayout = editLayout;
    this.editTv = editTv;
    this.emptyLayout = emptyLayout;
    this.emptySubtitleTv = emptySubtitleTv;
    this.emptyTitleTv = emptyTitleTv;
    this.menuIv = menuIv;
    this.protraitIv = protraitIv;
    this.replyLayout = replyLayout;
    this.subtitleTv = subtitleTv;
    this.switchBottomDiamondTv = switchBottomDiamondTv;
    this.switchBottomLayout = switchBottomLayout;
    this.switchDiamondTv = switchDiamondTv;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.voiceLottie = voiceLottie;
    this.voiceSignLayout = voiceSignLayout;
    this.voiceSignTv = voiceSignTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout attributes have nothing to resolve against,
    // so the caller supplies params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so root is always the inflated layout
    // and never the parent, which is what bind needs to receive.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      // Attaches manually after inflation, only when attachToParent is true; the same root is then
      // bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twenty-one lookups run in field order. The first null ends the block, so later ids are
   * never checked and at most one missing id is reported per call.
   */
  @NonNull
  public static TipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one to report.
    int id;
    missingId: {
      id = R.id.contentTv;
      // Each result from r2.d_2.a is cast to the field's declared type before the null test. A
      // missing view passes the cast as null, and only a present view of another class fails
      // early.
      TextView contentTv = (TextView) r2.d_2.a(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.countDescribeTv;
      TextView countDescribeTv = (TextView) r2.d_2.a(rootView, id);
      if (countDescribeTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = (TextView) r2.d_2.a(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = (LinearLayout) r2.d_2.a(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = (TextView) r2.d_2.a(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = (LinearLayout) r2.d_2.a(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptySubtitleTv;
      TextView emptySubtitleTv = (TextView) r2.d_2.a(rootView, id);
      if (emptySubtitleTv == null) {
        break missingId;
      }

      id = R.id.emptyTitleTv;
      TextView emptyTitleTv = (TextView) r2.d_2.a(rootView, id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.menuIv;
      ImageView menuIv = (ImageView) r2.d_2.a(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.protraitIv;
      CircleImageView protraitIv = (CircleImageView) r2.d_2.a(rootView, id);
      if (protraitIv == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = (LinearLayout) r2.d_2.a(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = (TextView) r2.d_2.a(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.switchBottomDiamondTv;
      TextView switchBottomDiamondTv = (TextView) r2.d_2.a(rootView, id);
      if (switchBottomDiamondTv == null) {
        break missingId;
      }

      id = R.id.switchBottomLayout;
      LinearLayout switchBottomLayout = (LinearLayout) r2.d_2.a(rootView, id);
      if (switchBottomLayout == null) {
        break missingId;
      }

      id = R.id.switchDiamondTv;
      TextView switchDiamondTv = (TextView) r2.d_2.a(rootView, id);
      if (switchDiamondTv == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      LinearLayout switchLayout = (LinearLayout) r2.d_2.a(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) r2.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) r2.d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.voiceLottie;
      LottieAnimationView voiceLottie = (LottieAnimationView) r2.d_2.a(rootView, id);
      if (voiceLottie == null) {
        break missingId;
      }

      id = R.id.voiceSignLayout;
      LinearLayout voiceSignLayout = (LinearLayout) r2.d_2.a(rootView, id);
      if (voiceSignLayout == null) {
        break missingId;
      }

      id = R.id.voiceSignTv;
      TextView voiceSignTv = (TextView) r2.d_2.a(rootView, id);
      if (voiceSignTv == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root cast to LinearLayout is the last check,
      // and the arguments must stay in constructor order.
      return new TipsBinding((LinearLayout) rootView, contentTv, countDescribeTv, countTv, editLayout,
          editTv, emptyLayout, emptySubtitleTv, emptyTitleTv, menuIv, protraitIv, replyLayout,
          subtitleTv, switchBottomDiamondTv, switchBottomLayout, switchDiamondTv, switchLayout,
          titleBar, titleTv, voiceLottie, voiceSignLayout, voiceSignTv);
    }
    // id still holds the value assigned just before the failing lookup. For example, if editTv is
    // missing, id equals R.id.editTv and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, with the fixed text prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
