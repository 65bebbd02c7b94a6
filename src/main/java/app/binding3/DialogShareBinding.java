/*
 * Holds direct references to the views of the dialog_share layout, so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind, or a caller hands an existing view straight to bind. bind looks up cancelTv, imageIv and
 * recyclerView under the root and builds the holder only when all three are found. The fields are
 * final, so a holder never changes which views it points to.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class DialogShareBinding implements c_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView imageIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.imageIv = imageIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and nothing attached, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater can use the parent for layout
    // params while attaching stays under the flag below; attachToParent true with a null parent
    // calls addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a null lookup that leaves the block makes the message
    // below name that view; for example, a missing imageIv reports imageIv even though cancelTv
    // was found.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) d_2.a(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageView imageIv = (ImageView) d_2.a(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new DialogShareBinding((LinearLayout) rootView, cancelTv, imageIv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
