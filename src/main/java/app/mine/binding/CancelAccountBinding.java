/*
 * Gives typed, final references to the six required views of the activity_cancel_account layout,
 * whose root is a ConstraintLayout. Both inflate overloads create the tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws
 * naming the first absent id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to id agreeProtocolCb. Field names here differ from the layout ids, and bind is the only
   * place that pairs them.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CheckedTextView cancelAccountCheck;

  @NonNull
  public final TextView protocolTv;

  /**
   * A RelativeLayout with id rlCheckProtocol. Changing its tag in the layout requires changing
   * this type, or the lookup will hand back a view of the wrong class.
   */
  @NonNull
  public final RelativeLayout protocolLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView contentText;

  public CancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull CheckedTextView cancelAccountCheck,
      @NonNull TextView protocolTv, @NonNull RelativeLayout protocolLayout,
      @NonNull BaseTitleBar titleBar, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.cancelAccountCheck = cancelAccountCheck;
    this.protocolTv = protocolTv;
    this.protocolLayout = protocolLayout;
    this.titleBar = titleBar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups follow this order. With both agreeProtocolCb and ctvCancelAccount absent, the
      // exception names agreeProtocolCb.
      id = R.id.agreeProtocolCb;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.ctvCancelAccount;
      CheckedTextView cancelAccountCheck = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountCheck == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.rlCheckProtocol;
      RelativeLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when all six lookups found views. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CancelAccountBinding((ConstraintLayout) rootView, agreeCheckBox,
          cancelAccountCheck, protocolTv, protocolLayout, titleBar, contentText);
    }
    // The id is resolved to its package:type/entry name before throwing, so logs show which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
