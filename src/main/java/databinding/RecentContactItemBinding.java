/*
 * Wraps one inflated item_recent_contact layout and exposes its ConstraintLayout root plus twenty
 * typed child views as public final fields, so callers reach them without repeated lookups. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves every child by its
 * R.Id value in a fixed order and either builds the binding or throws. The constructor only stores
 * references, and bind is the single place that checks them, so instances built through bind never
 * hold a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.view.CircleImageView;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.home.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RecentContactItemBinding implements r2.c_2 {
  /**
   * This is the same object that bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCity;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final CircleImageView ivWatchMe;

  @NonNull
  public final LinearLayout llCity;

  /**
   * Declared as ConstraintLayout because bind casts the lookup result to that type. Changing the
   * widget class in the layout means changing this field type and the cast together.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final BLLinearLayout llIntimacy;

  @NonNull
  public final SVGAImageView matchSVGA;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityHint1;

  @NonNull
  public final TextView tvCityHint2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvGF;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final BLTextView tvIntimacy;

  @NonNull
  public final TextView tvMsgCount;

  /**
   * Held as an ImageView to match the cast in bind, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView tvNewbie;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BLTextView viewOnline;

  public RecentContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCity, @NonNull ImageView ivContent,
      @NonNull PortraitView ivPortrait, @NonNull CircleImageView ivWatchMe,
      @NonNull LinearLayout llCity, @NonNull ConstraintLayout llContent,
      @NonNull BLLinearLayout llIntimacy, @NonNull SVGAImageView matchSVGA,
      @NonNull TextView tvCity, @NonNull TextView tvCityHint1, @NonNull TextView tvCityHint2,
      @NonNull TextView tvContent, @NonNull BLTextView tvGF, @NonNull TextView tvHeartbeat,
      @NonNull BLTextView tvIntimacy, @NonNull TextView tvMsgCount, @NonNull ImageView tvNewbie,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull BLTextView viewOnline) {
    this.rootView = rootView;
    this.clCity = clCity;
    this.ivContent = ivContent;
    this.ivPortrait = ivPortrait;
    this.ivWatchMe = ivWatchMe;
    this.llCity = llCity;
    this.llContent = llContent;
    this.llIntimacy = llIntimacy;
    this.matchSVGA = matchSVGA;
    this.tvCity = tvCity;
    this.tvCityHint1 = tvCityHint1;
    this.tvCityHint2 = tvCityHint2;
    this.tvContent = tvContent;
    this.tvGF = tvGF;
    this.tvHeartbeat = tvHeartbeat;
    this.tvIntimacy = tvIntimacy;
    this.tvMsgCount = tvMsgCount;
    this.tvNewbie = tvNewbie;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and its root-level layout
    // attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent. A given parent still supplies layout params, and the explicit addView below does the
    // attaching only when asked.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs for both attached and detached roots, so bind sees the same View either way.
    return bind(root);
  }

  /**
   * The order of lookups fixes which id is reported: if both tvCity and tvTime are missing, only
   * tvCity is named, because the chain stops at the first null result.
   */
  @NonNull
  public static RecentContactItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one to report.
    int id;
    missingId: {
      id = R.id.clCity;
      // Each lookup passes rootView and the id to r2.d_2.a and casts the result. Null passes any
      // cast, but a non-null view of the wrong class fails here with ClassCastException rather
      // than the NullPointerException below.
      ConstraintLayout clCity = (ConstraintLayout) r2.d_2.a(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = (ImageView) r2.d_2.a(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      PortraitView ivPortrait = (PortraitView) r2.d_2.a(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivWatchMe;
      CircleImageView ivWatchMe = (CircleImageView) r2.d_2.a(rootView, id);
      if (ivWatchMe == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = (LinearLayout) r2.d_2.a(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = (ConstraintLayout) r2.d_2.a(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llIntimacy;
      BLLinearLayout llIntimacy = (BLLinearLayout) r2.d_2.a(rootView, id);
      if (llIntimacy == null) {
        break missingId;
      }

      id = R.id.matchSVGA;
      SVGAImageView matchSVGA = (SVGAImageView) r2.d_2.a(rootView, id);
      if (matchSVGA == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = (TextView) r2.d_2.a(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityHint1;
      TextView tvCityHint1 = (TextView) r2.d_2.a(rootView, id);
      if (tvCityHint1 == null) {
        break missingId;
      }

      id = R.id.tvCityHint2;
      TextView tvCityHint2 = (TextView) r2.d_2.a(rootView, id);
      if (tvCityHint2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) r2.d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGF;
      BLTextView tvGF = (BLTextView) r2.d_2.a(rootView, id);
      if (tvGF == null) {
        break missingId;
      }

      id = R.id.tvHeartbeat;
      TextView tvHeartbeat = (TextView) r2.d_2.a(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      BLTextView tvIntimacy = (BLTextView) r2.d_2.a(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = (TextView) r2.d_2.a(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvNewbie;
      ImageView tvNewbie = (ImageView) r2.d_2.a(rootView, id);
      if (tvNewbie == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) r2.d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) r2.d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      BLTextView viewOnline = (BLTextView) r2.d_2.a(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. rootView itself is cast to
      // ConstraintLayout, so a root of any other class fails here.
      return new RecentContactItemBinding((ConstraintLayout) rootView, clCity, ivContent, ivPortrait,
          ivWatchMe, llCity, llContent, llIntimacy, matchSVGA, tvCity, tvCityHint1, tvCityHint2,
          tvContent, tvGF, tvHeartbeat, tvIntimacy, tvMsgCount, tvNewbie, tvNickName, tvTime,
          viewOnline);
    }
    // Worked case: if the ivPortrait lookup is null, id was last set to R.id.ivPortrait. The break
    // then skips the remaining lookups and the constructor, and getResourceName turns that int
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because it is thrown as NullPointerException, callers cannot tell it apart from other null
    // failures by type; only the message text carries the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
