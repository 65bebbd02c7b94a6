/*
 * Binds layout_pair_success, a screen with a Lottie animation view, two CircleImageView heads, a
 * send-message Button and a continue TextView. inflate inflates without attaching, optionally adds
 * the root to parent, and delegates to bind. bind resolves the five children in a fixed order and
 * builds the binding only when all are present; otherwise it throws, naming the first absent id.
 * Callers then drive the animation and buttons through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrovia.chat.common.view.CircleImageView;
import com.garrovia.chat.home.R;

/**
 * 匹配对象成功页面 - 包含了动画
 */
public final class PairSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnSendMsg;

    /**
     * The Lottie view found under id iv_ani. The layout must declare this type there, or the
     * assignment from findChildViewById throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivAni;

    /**
     * ivLeftHead and ivRightHead are CircleImageView instances found under iv_left_head and
     * iv_right_head.
     */
    @NonNull
    public final CircleImageView ivLeftHead;

    @NonNull
    public final CircleImageView ivRightHead;

    /**
     * 继续文字 TextView
     */
    @NonNull
    public final TextView tvGoOn;

    public PairSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendMsg, @NonNull LottieAnimationView ivAni, @NonNull CircleImageView ivLeftHead, @NonNull CircleImageView ivRightHead, @NonNull TextView tvGoOn) {
        this.rootView = rootView;
        this.btnSendMsg = btnSendMsg;
        this.ivAni = ivAni;
        this.ivLeftHead = ivLeftHead;
        this.ivRightHead = ivRightHead;
        this.tvGoOn = tvGoOn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only informs the layout params here.
        View root = inflater.inflate(R.layout.layout_pair_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PairSuccessBinding bind(@NonNull View rootView) {

        int id;

        // Lookups follow field order. If iv_right_head is absent, the first three succeed, id ends
        // as iv_right_head, and the exception below names it.
        missingId:
        {
            id = R.id.btn_send_msg;
            Button btnSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMsg == null) {
                break missingId;
            }

            id = R.id.iv_ani;
            LottieAnimationView ivAni = ViewBindings.findChildViewById(rootView, id);
            if (ivAni == null) {
                break missingId;
            }

            id = R.id.iv_left_head;
            CircleImageView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftHead == null) {
                break missingId;
            }

            id = R.id.iv_right_head;
            CircleImageView ivRightHead = ViewBindings.findChildViewById(rootView, id);
            if (ivRightHead == null) {
                break missingId;
            }

            id = R.id.tv_go_on;
            TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
            if (tvGoOn == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root.
            return new PairSuccessBinding(
                    (ConstraintLayout) rootView, btnSendMsg, ivAni, ivLeftHead, ivRightHead,
                    tvGoOn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
