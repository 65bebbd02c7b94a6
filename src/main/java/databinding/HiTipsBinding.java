/*
 * Binds item_hi_tips, a layout with no looked-up children, so the binding holds only its
 * RelativeLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrovia.chat.home.R;

/**
 * 打招呼提示 item
 */
public final class HiTipsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public HiTipsBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the addView below is the only attach step and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_hi_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiTipsBinding bind(@NonNull View rootView) {
        // There are no ids to check, so this null check is the only validation; it throws with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException on this cast.
        return new HiTipsBinding((RelativeLayout) rootView);
    }
}
