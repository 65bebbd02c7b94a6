/*
 * Binds the dialog_fullness_info_advantage layout, used by FullnessInfoAdvantageDialog, to one
 * final field per view with an id; bind throws NullPointerException naming the first view it cannot
 * find.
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

/**
 * Gives typed access to the two images, the tvTip text and the btnGo text inside a
 * dialog_fullness_info_advantage tree. The public inflate methods build the tree and pass it to
 * bind. bind resolves ivClose, ivContent, tvTip and btnGo in that order and throws at the first
 * gap, so only a full set reaches the constructor.
 */
public final class DialogFullnessInfoAdvantageBinding implements c_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView btnGo;

  public DialogFullnessInfoAdvantageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull TextView tvTip,
      @NonNull TextView btnGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvTip = tvTip;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false, so the root
   * comes back unattached.
   */
  @NonNull
  public static DialogFullnessInfoAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullnessInfoAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fullness_info_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullnessInfoAdvantageBinding bind(@NonNull View rootView) {
    // Example: if ivClose and ivContent resolve but tvTip does not, id is R.id.tvTip when the
    // block breaks. The message then ends in id/tvTip, and btnGo is never looked up.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) d_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = (ImageView) d_2.a(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) d_2.a(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btnGo;
      TextView btnGo = (TextView) d_2.a(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // All four children passed their null checks by this point, so none of the result's child
      // fields is null.
      return new DialogFullnessInfoAdvantageBinding((ConstraintLayout) rootView, ivClose, ivContent,
          tvTip, btnGo);
    }
    // The name is resolved through the root's Resources, so an id absent from them throws
    // Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
