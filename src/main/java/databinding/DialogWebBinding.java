/*
 * Binds the dialog_web layout, used by WebDialog, to one final field per view with an id; bind
 * throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;
import com.tencent.smtt.sdk.WebView;

import r2.c_2;
import r2.d_2;

public final class DialogWebBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a nested binding for an included layout, not a plain View, so that layout's views are
   * reached through this field.
   */
  @NonNull
  public final LayoutWebErrorBinding includedBar;

  /**
   * Public; the caller supplies an already built LayoutWebErrorBinding here, whereas bind creates
   * it itself.
   */
  public DialogWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
      @NonNull WebView webView, @NonNull ProgressBar progressBar,
      @NonNull LayoutWebErrorBinding includedBar) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent; with true, bind would
    // search parent instead.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    // parent must be non-null when attaching, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up, which the exception below reports after a break.
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = (ImageView) d_2.a(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.webView;
      // Cast to the imported WebView type, so the view at this id must be of that class or a
      // subclass.
      WebView webView = (WebView) d_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The view at the include's id is found first and then handed to LayoutWebErrorBinding.bind.
      // Only the null check here leads to the missingId message; that nested call is not caught
      // here.
      id = R.id.includedBar;
      View includedBar = d_2.a(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      LayoutWebErrorBinding includedBarBinding = LayoutWebErrorBinding.bind(includedBar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogWebBinding((ConstraintLayout) rootView, closeView, webView, progressBar,
          includedBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
