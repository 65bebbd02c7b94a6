/*
 * Binds the item_portrait_sample layout, used by PortraitSampleAdapter, to one final field per view
 * with an id; bind throws NullPointerException naming the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.R;

import r2.c_2;
import r2.d_2;

public final class ItemPortraitSampleBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sampleIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView labelTv;

  /**
   * Public, so the three child views can be wrapped directly without the checks in bind.
   */
  public ItemPortraitSampleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sampleIv,
      @NonNull ImageView statusIv, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.sampleIv = sampleIv;
    this.statusIv = statusIv;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_portrait_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitSampleBinding bind(@NonNull View rootView) {
    int id;
    // sampleIv, statusIv and labelTv are checked in that order, so when several are absent the
    // earliest one in that order is the one reported.
    missingId: {
      id = R.id.sampleIv;
      ImageView sampleIv = (ImageView) d_2.a(rootView, id);
      if (sampleIv == null) {
        break missingId;
      }

      id = R.id.statusIv;
      ImageView statusIv = (ImageView) d_2.a(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = (TextView) d_2.a(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ItemPortraitSampleBinding((ConstraintLayout) rootView, sampleIv, statusIv,
          labelTv);
    }
    // The message uses the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
