/*
 * Exposes the dialog_hometown views, namely an icon, a content text and two TextViews used as
 * cancel and settings actions, as final fields on one object. inflate builds the tree, optionally
 * attaches it, and always goes through bind. bind checks each required id in turn and throws if
 * any is absent, so construction either yields all four views or fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

/**
 * 家乡弹窗
 */
public final class HometownDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    /**
     * 弹窗内容
     */
    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView settingsTv;

    public HometownDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv, @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull TextView settingsTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.contentTv = contentTv;
        this.iconIv = iconIv;
        this.settingsTv = settingsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HometownDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HometownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout; attachment happens only through addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_hometown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HometownDialogBinding bind(@NonNull View rootView) {

        int id;
        // The four lookups run in field order, and the first null triggers a break with id still
        // holding that view's id. For example, if iconIv is missing, cancelTv and contentTv are
        // found first and the message names iconIv.
        missingId:
        {
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.iconIv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.settingsTv;
            TextView settingsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingsTv == null) {
                break missingId;
            }

            return new HometownDialogBinding((ConstraintLayout) rootView, cancelTv, contentTv, iconIv, settingsTv);
        }
        // Reached only via break; getResourceName turns the numeric id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
