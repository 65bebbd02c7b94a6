/*
 * Binds the activity_introduce_edit layout to typed references for its LinearLayout root, a
 * CheckedTextView, an EditText and an EditTitleBar. The inflate overloads inflate the layout and
 * call bind. bind looks up the three children in order and throws on the first missing one, so a
 * returned holder always has all of them. The fields keep their names exactly as they appear in
 * the layout IDs.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.mine.R;

/** ViewBinding for activity_introduce_edit */
public final class ActivityIntroduceEditBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final CheckedTextView intrduceCountCtv;

  @NonNull public final EditText introduceEdit;

  @NonNull public final EditTitleBar titleBar;

  public ActivityIntroduceEditBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView intrduceCountCtv, @NonNull EditText introduceEdit,
      @NonNull EditTitleBar titleBar) {
    this.rootView = rootView;
    this.intrduceCountCtv = intrduceCountCtv;
    this.introduceEdit = introduceEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroduceEditBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call to the error path, with id recording which
    // ID was not found.
    missingId: {
      id = R.id.intrduceCountCtv;
      // The field and the ID share the same spelling, intrduceCountCtv. Renaming the ID in the
      // layout changes the R.id constant used here.
      CheckedTextView intrduceCountCtv = ViewBindings.findChildViewById(rootView, id);
      if (intrduceCountCtv == null) {
        break missingId;
      }

      id = R.id.introduceEdit;
      EditText introduceEdit = ViewBindings.findChildViewById(rootView, id);
      if (introduceEdit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root. A root of any other type fails with
      // ClassCastException.
      return new ActivityIntroduceEditBinding((LinearLayout) rootView, intrduceCountCtv,
          introduceEdit, titleBar);
    }
    // The exception message reports the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityIntroduceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps bind working on the layout's own root. It also
    // means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_introduce_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroduceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
