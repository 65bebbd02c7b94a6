/*
 * Hand-written view binding for the activity_hot_detail layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.feed.R;
import com.garrovia.chat.feed.view.FeedHotView;
import com.garrovia.chat.feed.view.FeedLoveView;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds seventeen child views of the hot detail screen plus its ConstraintLayout root. The
 * constructor is private, so instances come only from bind.
 */
public final class ActivityHotDetailBinding implements ViewBinding {
  /**
   * The root field is named root, not rootView, so the constructor's rootView parameter is stored
   * under a different name; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView reviewTv;

  @NonNull
  public final FeedHotView hotInfo;

  @NonNull
  public final FeedLoveView loveView;

  @NonNull
  public final TextView receiverTv;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout relationshipLayout;

  @NonNull
  public final PortraitView portraitLeftIv;

  @NonNull
  public final PortraitView portraitRightIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView viewNumTv;

  @NonNull
  public final TextView tvHot;

  /**
   * Parameter order matches bind's lookup order and the field order. Swapping two same-typed
   * arguments, such as the many TextViews, would still compile but put views in the wrong fields.
   */
  private ActivityHotDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleBar titleBar, @NonNull Banner banner, @NonNull TextView titleTv,
      @NonNull TextView contentTv, @NonNull TextView reviewTv, @NonNull FeedHotView hotInfo,
      @NonNull FeedLoveView loveView, @NonNull TextView receiverTv, @NonNull TextView tvLove,
      @NonNull MagicIndicator tabLayout, @NonNull TextView infoTv,
      @NonNull LinearLayout relationshipLayout, @NonNull PortraitView portraitLeftIv,
      @NonNull PortraitView portraitRightIv, @NonNull LinearLayout bottomLayout,
      @NonNull TextView viewNumTv, @NonNull TextView tvHot) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.banner = banner;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.reviewTv = reviewTv;
    this.hotInfo = hotInfo;
    this.loveView = loveView;
    this.receiverTv = receiverTv;
    this.tvLove = tvLove;
    this.tabLayout = tabLayout;
    this.infoTv = infoTv;
    this.relationshipLayout = relationshipLayout;
    this.portraitLeftIv = portraitLeftIv;
    this.portraitRightIv = portraitRightIv;
    this.bottomLayout = bottomLayout;
    this.viewNumTv = viewNumTv;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. The root is added by hand below,
    // which requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static ActivityHotDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup uses findChildViewById, so each id must sit within the root's children rather
      // than on the root. A root that is not a ViewGroup fails at this first lookup, naming
      // titleBar.
      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.reviewTv;
      TextView reviewTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTv == null) {
        break missingId;
      }

      id = R.id.hotInfo;
      // hotInfo and loveView are custom feed views. The lookup only checks that a view exists; the
      // cast on assignment checks its type.
      FeedHotView hotInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotInfo == null) {
        break missingId;
      }

      id = R.id.loveView;
      FeedLoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.receiverTv;
      TextView receiverTv = ViewBindings.findChildViewById(rootView, id);
      if (receiverTv == null) {
        break missingId;
      }

      id = R.id.tvLove;
      TextView tvLove = ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Despite the field name, the view found here must be a MagicIndicator, or the assignment
      // throws ClassCastException.
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.relationshipLayout;
      LinearLayout relationshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipLayout == null) {
        break missingId;
      }

      id = R.id.portraitLeftIv;
      // The two PortraitView lookups use separate ids. A layout with only one of them stops here
      // or at the next step, naming the absent one.
      PortraitView portraitLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitLeftIv == null) {
        break missingId;
      }

      id = R.id.portraitRightIv;
      PortraitView portraitRightIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitRightIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.viewNumTv;
      TextView viewNumTv = ViewBindings.findChildViewById(rootView, id);
      if (viewNumTv == null) {
        break missingId;
      }

      id = R.id.tvHot;
      // tvHot is last in order, so it is named only when every earlier view was found.
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout. Otherwise ClassCastException is thrown, and
      // only after all seventeen lookups have succeeded.
      return new ActivityHotDetailBinding((ConstraintLayout) rootView, titleBar, banner, titleTv,
          contentTv, reviewTv, hotInfo, loveView, receiverTv, tvLove, tabLayout, infoTv,
          relationshipLayout, portraitLeftIv, portraitRightIv, bottomLayout, viewNumTv, tvHot);
    }
    // For example, a layout lacking reviewTv breaks out after titleBar, banner, titleTv and
    // contentTv are found. id is then R.id.reviewTv, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
