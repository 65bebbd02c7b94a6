/*
 * Binds the gift_lottie layout: one LottieAnimationView (giftIv) under a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrovia.chat.common.R;

/**
 * Holds the gift_lottie tree; rootView is public here, so callers can reach the FrameLayout
 * directly as well as through getRoot.
 */
public final class GiftLottieBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView giftIv;

  public GiftLottieBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView giftIv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params, because attaching is done by hand below;
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.gift_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLottieBinding bind(@NonNull View rootView) {
    int id = R.id.giftIv;
    // ViewBindings.findChildViewById returns null when no descendant has this id, which leads to
    // the exception below instead of a binding with a null field.
    LottieAnimationView giftIv = ViewBindings.findChildViewById(rootView, id);
    if (giftIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new GiftLottieBinding((FrameLayout) rootView, giftIv);
  }
}
