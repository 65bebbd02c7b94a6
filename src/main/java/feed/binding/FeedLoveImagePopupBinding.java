/*
 * Hand-written view binding for the dialog_feed_love_image layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.R;
import com.garrovia.chat.feed.view.FeedLoveView;

/**
 * Holds ten fields for the dialog_feed_love_image popup: the root plus nine children. The
 * constructor is private, so bind is the only way to create one.
 */
public final class FeedLoveImagePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeView;

  /**
   * ivHead1/tvName1 and ivHead2/tvName2 are two separate pairs, and each of the four views must be
   * present.
   */
  @NonNull
  public final PortraitView ivHead1;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final PortraitView ivHead2;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final FeedLoveView feedLoveView;

  /**
   * Declared as a TextView. bind casts whatever view carries the pagerView id to that type, so a
   * different type there throws ClassCastException.
   */
  @NonNull
  public final TextView pagerView;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * Unlike the item bindings, where tvContent is a plain TextView, the tvContent id here must hold
   * an ExpandableTextView.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  private FeedLoveImagePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull PortraitView ivHead1, @NonNull TextView tvName1,
      @NonNull PortraitView ivHead2, @NonNull TextView tvName2, @NonNull FeedLoveView feedLoveView,
      @NonNull TextView pagerView, @NonNull FrameLayout layoutTextContext,
      @NonNull ExpandableTextView tvContent) {
    this.root = rootView;
    this.closeView = closeView;
    this.ivHead1 = ivHead1;
    this.tvName1 = tvName1;
    this.ivHead2 = ivHead2;
    this.tvName2 = tvName2;
    this.feedLoveView = feedLoveView;
    this.pagerView = pagerView;
    this.layoutTextContext = layoutTextContext;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedLoveImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The caller must then host the returned root, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLoveImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_feed_love_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static FeedLoveImagePopupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the break leaves it pointing at the first absent view.
    int id;
    missingId: {
      id = R.id.closeView;
      // findChildViewById returns null when rootView is not a ViewGroup. In that case closeView is
      // the id reported.
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ivHead1;
      PortraitView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.ivHead2;
      PortraitView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.feedLoveView;
      FeedLoveView feedLoveView = ViewBindings.findChildViewById(rootView, id);
      if (feedLoveView == null) {
        break missingId;
      }

      id = R.id.pagerView;
      TextView pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.layoutTextContext;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // The type comes from the declaration: a view with this id that is not an ExpandableTextView
      // fails the cast here.
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Built only after all nine views are found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new FeedLoveImagePopupBinding((ConstraintLayout) rootView, closeView, ivHead1, tvName1,
          ivHead2, tvName2, feedLoveView, pagerView, layoutTextContext, tvContent);
    }
    // If tvName1 and tvContent are both absent, only tvName1 is named, because the break leaves id
    // at R.id.tvName1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
