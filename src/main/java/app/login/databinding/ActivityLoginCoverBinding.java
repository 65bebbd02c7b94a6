/*
 * Holds typed references to the views of the activity_login_cover layout, whose root is a
 * RelativeLayout. Both inflate overloads build the layout and pass its root to bind. bind resolves
 * every child by id in a fixed order and returns a binding only when all ten are found. Otherwise
 * it throws a NullPointerException naming the first missing id, so a caller gets either a complete
 * binding or none.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.NoTouchRV;
import com.garrovia.chat.login.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityLoginCoverBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind gets it by casting the root view, so the layout root
   * must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox agreeProtocolCb;

  @NonNull
  public final NoTouchRV bgRv;

  @NonNull
  public final TextView loginHonorTipsTv;

  /**
   * Typed as BLLinearLayout, not a TextView, despite its name.
   */
  @NonNull
  public final BLLinearLayout loginHonorTv;

  @NonNull
  public final TextView loginPhoneTipsTv;

  @NonNull
  public final TextView loginWechatTipsTv;

  @NonNull
  public final TextView loginWechatTv;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView protocolTv;

  /**
   * An ImageView despite its tv prefix.
   */
  @NonNull
  public final ImageView tvKF;

  public ActivityLoginCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreeProtocolCb, @NonNull NoTouchRV bgRv,
      @NonNull TextView loginHonorTipsTv, @NonNull BLLinearLayout loginHonorTv,
      @NonNull TextView loginPhoneTipsTv, @NonNull TextView loginWechatTipsTv,
      @NonNull TextView loginWechatTv, @NonNull ImageView phoneIv, @NonNull TextView protocolTv,
      @NonNull ImageView tvKF) {
    this.root = rootView;
    this.agreeProtocolCb = agreeProtocolCb;
    this.bgRv = bgRv;
    this.loginHonorTipsTv = loginHonorTipsTv;
    this.loginHonorTv = loginHonorTv;
    this.loginPhoneTipsTv = loginPhoneTipsTv;
    this.loginWechatTipsTv = loginWechatTipsTv;
    this.loginWechatTv = loginWechatTv;
    this.phoneIv = phoneIv;
    this.protocolTv = protocolTv;
    this.tvKF = tvKF;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLoginCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false and the view is added by hand, because inflating
    // with attach would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_login_cover, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCoverBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it identifies the missing view.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error path below.
    missingId: {
      id = R.id.agreeProtocolCb;
      CheckBox agreeProtocolCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolCb == null) {
        break missingId;
      }

      id = R.id.bg_rv;
      NoTouchRV bgRv = ViewBindings.findChildViewById(rootView, id);
      if (bgRv == null) {
        break missingId;
      }

      id = R.id.loginHonorTipsTv;
      TextView loginHonorTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loginHonorTipsTv == null) {
        break missingId;
      }

      id = R.id.loginHonorTv;
      BLLinearLayout loginHonorTv = ViewBindings.findChildViewById(rootView, id);
      if (loginHonorTv == null) {
        break missingId;
      }

      id = R.id.loginPhoneTipsTv;
      TextView loginPhoneTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTipsTv == null) {
        break missingId;
      }

      id = R.id.loginWechatTipsTv;
      TextView loginWechatTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatTipsTv == null) {
        break missingId;
      }

      id = R.id.loginWechatTv;
      TextView loginWechatTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatTv == null) {
        break missingId;
      }

      id = R.id.phoneIv;
      ImageView phoneIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.tvKF;
      ImageView tvKF = ViewBindings.findChildViewById(rootView, id);
      if (tvKF == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new ActivityLoginCoverBinding((RelativeLayout) rootView, agreeProtocolCb, bgRv,
          loginHonorTipsTv, loginHonorTv, loginPhoneTipsTv, loginWechatTipsTv, loginWechatTv,
          phoneIv, protocolTv, tvKF);
    }
    // If bg_rv were absent, for example, id still holds R.id.bg_rv here and the message ends with
    // that view's full resource name as getResourceName gives it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
