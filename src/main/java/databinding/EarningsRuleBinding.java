/*
 * Binds the dialog_earnings_rule layout, used by EarningsRuleDialog, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class EarningsRuleBinding implements c_2 {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRealHeader;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout llVerify;

  /**
   * Public; builds a binding from given views without the lookups that bind performs.
   */
  public EarningsRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvRealHeader, @NonNull LinearLayout llTags,
      @NonNull LinearLayout llVerify) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRealHeader = tvRealHeader;
    this.llTags = llTags;
    this.llVerify = llVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningsRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarningsRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates dialog_earnings_rule with attachToRoot false, so the returned view is the layout
    // root that bind expects, not parent.
    View root = inflater.inflate(R.layout.dialog_earnings_rule, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningsRuleBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; after a break it identifies the missing view.
    int id;
    // Four lookups in order, stopping at the first null. If ivClose and tvRealHeader are found and
    // llTags is missing, id is R.id.llTags and llVerify is not searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) d_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvRealHeader;
      TextView tvRealHeader = (TextView) d_2.a(rootView, id);
      if (tvRealHeader == null) {
        break missingId;
      }

      id = R.id.llTags;
      // llTags and llVerify are cast to LinearLayout, so those ids must name LinearLayouts or
      // subclasses of it.
      LinearLayout llTags = (LinearLayout) d_2.a(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = (LinearLayout) d_2.a(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new EarningsRuleBinding((ConstraintLayout) rootView, ivClose, tvRealHeader, llTags,
          llVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
