/*
 * Exposes typed references to the seven required children of the item_small_scrip_list layout,
 * whose root is a ConstraintLayout. inflate builds the view tree and passes its root to bind. bind
 * resolves the children in a fixed order and throws on the first absent one, so a binding never
 * holds a null field. Nothing is cached or shared between bindings. Each call to bind or inflate
 * produces a new holder tied to one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSmallScripListBinding implements ViewBinding {
  /**
   * The root of this layout, distinct from llContent, which is a separate ConstraintLayout found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTime;

  public ItemSmallScripListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivPortrait, @NonNull ConstraintLayout llContent,
      @NonNull TextView tvContent, @NonNull TextView tvMsgCount, @NonNull TextView tvNickName,
      @NonNull TextView tvReadCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvMsgCount = tvMsgCount;
    this.tvNickName = tvNickName;
    this.tvReadCount = tvReadCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallScripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallScripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true the root is appended by addView
    // instead, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_small_scrip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallScripListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception while id still names
    // that lookup. When tvContent and tvTime are both absent, only tvContent is reported because
    // it is checked first.
    missingId: {
      id = R.id.ivPortrait;
      // The result is cast to CircleImageView on assignment, so a plain ImageView under ivPortrait
      // throws ClassCastException instead of the missing-ID error.
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast is the last check that can
      // fail.
      return new ItemSmallScripListBinding((ConstraintLayout) rootView, ivPortrait, llContent,
          tvContent, tvMsgCount, tvNickName, tvReadCount, tvTime);
    }
    // getResourceName gives the package:type/entry form of the failing ID so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
