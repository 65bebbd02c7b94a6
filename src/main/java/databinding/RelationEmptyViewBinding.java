/*
 * Binds layout_relation_empty_view, a LinearLayout root with two hint TextViews. Unlike the other
 * fields, rootContent is not looked up: bind casts the root itself, so rootView and rootContent
 * always refer to the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

/**
 * 空页面
 */
public final class RelationEmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same instance as rootView, so a change made through one is visible through the other.
     */
    @NonNull
    public final LinearLayout rootContent;

    /**
     * 提示文字
     */
    @NonNull
    public final TextView tvEmptyHint;

    /**
     * 第二条提示文字
     */
    @NonNull
    public final TextView tvEmptyHint2;

    public RelationEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContent, @NonNull TextView tvEmptyHint, @NonNull TextView tvEmptyHint2) {
        this.rootView = rootView;
        this.rootContent = rootContent;
        this.tvEmptyHint = tvEmptyHint;
        this.tvEmptyHint2 = tvEmptyHint2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelationEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params; attaching is left to addView, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.layout_relation_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelationEmptyViewBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The root doubles as rootContent; a root that is not a LinearLayout throws
            // ClassCastException here, before any child lookup.
            LinearLayout rootContent = (LinearLayout) rootView;

            // Only the two hints can be missing; tvEmptyHint is checked before tvEmptyHint2, so it
            // is the one reported when both are absent.
            id = R.id.tvEmptyHint;
            TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHint == null) {
                break missingId;
            }

            id = R.id.tvEmptyHint2;
            TextView tvEmptyHint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHint2 == null) {
                break missingId;
            }

            // rootContent is passed as both the root argument and the content argument.
            return new RelationEmptyViewBinding(rootContent, rootContent, tvEmptyHint, tvEmptyHint2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
