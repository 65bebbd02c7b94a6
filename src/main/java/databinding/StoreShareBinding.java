/*
 * Binds the activity_store_share screen: a title bar, a tab indicator and a ViewPager2 inside a
 * ConstraintLayout root. inflate builds the view tree and delegates to bind. bind resolves the
 * three children in order, magicIndicator, then titleBar, then viewPager2, and throws on the first
 * one absent. Every field of a returned instance therefore refers to a view that was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  public StoreShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull BaseTitleBar titleBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root instead of the parent. Attaching
    // is done afterwards, only when the caller asks for it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreShareBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out with its id for the error message.
    int id;
    // Any lookup returning null jumps past the constructor call to the error path, carrying the id
    // of that child.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Any other root raises a
      // ClassCastException at this point.
      return new StoreShareBinding((ConstraintLayout) rootView, magicIndicator, titleBar,
          viewPager2);
    }
    // Reached only when a lookup failed. The numeric id is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
