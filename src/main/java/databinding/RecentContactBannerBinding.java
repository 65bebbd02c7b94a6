/*
 * Binds the item_recent_contact_banner row: a CustomBanner and a close icon inside a
 * ConstraintLayout. Inflating and binding an existing view both end in bind. bind checks banner
 * first and then ivCloseBanner, and only builds the instance when both are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.CustomBanner;
import com.garrovia.chat.home.R;

public final class RecentContactBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final ImageView ivCloseBanner;

  public RecentContactBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBanner banner, @NonNull ImageView ivCloseBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCloseBanner = ivCloseBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated row root, not the parent, is returned. Any
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_recent_contact_banner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactBannerBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id for the error message.
    int id;
    // On the first missing child, control leaves this block with id naming that child. With both
    // missing, banner is the one reported.
    missingId: {
      id = R.id.banner;
      CustomBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivCloseBanner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      // The unchecked cast requires the row root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new RecentContactBannerBinding((ConstraintLayout) rootView, banner, ivCloseBanner);
    }
    // The id's resource name is placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
