/*
 * Gives typed access to dialog_recent_contact: two plain View separators, the llContent container
 * and three TextViews for the clear, delete and pin actions. inflate creates the tree, optionally
 * attaches it, and returns bind's result. bind looks up six ids one after another and either
 * returns a complete binding or throws for the first id it cannot find. No other state is kept, so
 * a binding is tied to exactly the view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

/**
 * 最近联系人弹窗
 */
public final class RecentContactDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * line and line1 are typed as View, so any widget under those ids is accepted without a cast
     * failure.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line1;

    /**
     * 弹窗主内容 layout
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * 清空按钮
     */
    @NonNull
    public final TextView tvClear;

    /**
     * tvDelete and tvPin, like tvClear, are plain TextViews; this class sets no listeners, so
     * callers attach click handling.
     */
    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvPin;

    public RecentContactDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View line, @NonNull View line1, @NonNull LinearLayout llContent, @NonNull TextView tvClear, @NonNull TextView tvDelete, @NonNull TextView tvPin) {
        this.rootView = rootView;
        this.line = line;
        this.line1 = line1;
        this.llContent = llContent;
        this.tvClear = tvClear;
        this.tvDelete = tvDelete;
        this.tvPin = tvPin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentContactDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, shapes the layout params only; the explicit addView below is the
        // sole attach step and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_recent_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentContactDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the break lands with the id to report. The checking
        // order is line, line1, llContent, tvClear, tvDelete, tvPin.
        missingId:
        {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tvClear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvPin;
            TextView tvPin = ViewBindings.findChildViewById(rootView, id);
            if (tvPin == null) {
                break missingId;
            }

            return new RecentContactDialogBinding((ConstraintLayout) rootView, line, line1, llContent, tvClear, tvDelete, tvPin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
