/*
 * Hand-written view binding for the activity_praise_log layout (ids as the callers name the fields); bind looks
 * each view up by id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.feed.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds a back button, a MagicIndicator and a ViewPager2 under a ConstraintLayout root. The
 * constructor is private, so instances come only from bind.
 */
public final class ActivityPraiseLogBinding implements ViewBinding {
  /**
   * Named root rather than rootView, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vp;

  private ActivityPraiseLogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 vp) {
    this.root = rootView;
    this.backIv = backIv;
    this.magicIndicator = magicIndicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPraiseLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_praise_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by id; a missing one throws a NullPointerException naming it. */
  @NonNull
  public static ActivityPraiseLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backIv;
      // Lookups go backIv, magicIndicator, then vp. findChildViewById searches within the root's
      // children and returns null for a root that is not a ViewGroup, which leads to the error
      // naming backIv.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp;
      // The inferred generic return is cast to ViewPager2 on assignment. A different view type
      // with id vp therefore throws ClassCastException before reaching the null check.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new ActivityPraiseLogBinding((ConstraintLayout) rootView, backIv, magicIndicator, vp);
    }
    // For example, if vp is missing, id is R.id.vp after backIv and magicIndicator were found, and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
