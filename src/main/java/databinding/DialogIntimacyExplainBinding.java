/*
 * Binds the dialog_intimacy_explain layout, used by IntimacyExplainDialog, to one final field per
 * view with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

/**
 * Holds the tvTitle, tvContent and closeButton TextViews of a dialog_intimacy_explain tree next to
 * its root. inflate creates the tree and passes it to bind, which requires all three ids in that
 * order before it builds the object. A view under one of these ids that is not a TextView fails
 * the cast rather than the null check.
 */
public final class DialogIntimacyExplainBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView closeButton;

  /**
   * Assigns the fields only; nothing here checks for null.
   */
  public DialogIntimacyExplainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvContent, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent as its last child before binding, so
   * parent must then be non-null.
   */
  @NonNull
  public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_intimacy_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyExplainBinding bind(@NonNull View rootView) {
    // Carries the failing id out of the block. For example, if closeButton is missing, id equals
    // R.id.closeButton after tvTitle and tvContent were found.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = (TextView) d_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogIntimacyExplainBinding((ConstraintLayout) rootView, tvTitle, tvContent,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
