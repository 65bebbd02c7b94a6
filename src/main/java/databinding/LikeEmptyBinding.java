/*
 * Binds the empty-state layout layout_like_empty, which has an action Button and two TextViews for
 * title and content. inflate creates the tree without attaching it, optionally adds it to parent,
 * then calls bind. bind resolves all three children before constructing the binding, so the fields
 * are never null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

/**
 * 点赞空数据布局
 */
public final class LikeEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * 按钮
     */
    @NonNull
    public final Button btnAction;

    @NonNull
    public final TextView tvEmptyContent;

    @NonNull
    public final TextView tvEmptyTitle;

    public LikeEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction, @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.tvEmptyContent = tvEmptyContent;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while leaving
        // the add step to the next lines; passing true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.layout_like_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeEmptyBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block leaves
        // id naming the first missing view, which the code after the block reports. Lookup order
        // decides which id is named when several are absent.
        missingId:
        {
            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.tv_empty_content;
            TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type throws ClassCastException.
            return new LikeEmptyBinding((LinearLayout) rootView, btnAction, tvEmptyContent, tvEmptyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
