/*
 * Binds the item_keyword layout, used by KeywordAdapter, to one final field per view with an id;
 * bind throws NullPointerException naming the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the FrameLayout root of item_keyword and its keywordTv TextView.
 */
public final class ItemKeywordBinding implements c_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView keywordTv;

  public ItemKeywordBinding(@NonNull FrameLayout rootView, @NonNull TextView keywordTv) {
    this.rootView = rootView;
    this.keywordTv = keywordTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root for bind, while the
    // parent, if any, still provides layout params. addView attaches the root afterward.
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    // keywordTv is the only lookup, so the missingId break always leaves id on R.id.keywordTv.
    int id;
    missingId: {
      id = R.id.keywordTv;
      // The cast throws ClassCastException if the view with this id is not a TextView.
      TextView keywordTv = (TextView) d_2.a(rootView, id);
      if (keywordTv == null) {
        break missingId;
      }

      return new ItemKeywordBinding((FrameLayout) rootView, keywordTv);
    }
    // This yields a message ending in id/keywordTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
