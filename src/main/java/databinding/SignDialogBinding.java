/*
 * Binds the dialog_sign check-in dialog: a background image, a content container and a female
 * section container, next and subtitle TextViews, and seven included layouts. Each included layout
 * is a separate view tree, wrapped in its own ItemHomeSignBinding by calling that class's bind on
 * the view found under layout_1_female through layout_7_female. inflate builds the tree,
 * optionally attaches it, and relies on bind. bind resolves all eleven ids in order and throws for
 * the first missing one.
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
 * 签到弹窗
 */
public final class SignDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    /**
     * Nested bindings for the seven included layouts, numbered 1 to 7. Each wraps the child views
     * of one include, which callers reach through that binding's own fields.
     */
    @NonNull
    public final ItemHomeSignBinding layout_1_female;

    @NonNull
    public final ItemHomeSignBinding layout_2_female;

    @NonNull
    public final ItemHomeSignBinding layout_3_female;

    @NonNull
    public final ItemHomeSignBinding layout_4_female;

    @NonNull
    public final ItemHomeSignBinding layout_5_female;

    @NonNull
    public final ItemHomeSignBinding layout_6_female;

    @NonNull
    public final ItemHomeSignBinding layout_7_female;

    /**
     * layoutContent and layoutFemale are ConstraintLayout containers looked up by id among the
     * root's descendants.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutFemale;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * Stores every reference as given. All thirteen are expected to be non-null; bind guarantees
     * this, and direct callers must match it.
     */
    public SignDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ItemHomeSignBinding layout_1_female, @NonNull ItemHomeSignBinding layout_2_female, @NonNull ItemHomeSignBinding layout_3_female, @NonNull ItemHomeSignBinding layout_4_female, @NonNull ItemHomeSignBinding layout_5_female, @NonNull ItemHomeSignBinding layout_6_female, @NonNull ItemHomeSignBinding layout_7_female, @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutFemale, @NonNull TextView tvNext, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.layout_1_female = layout_1_female;
        this.layout_2_female = layout_2_female;
        this.layout_3_female = layout_3_female;
        this.layout_4_female = layout_4_female;
        this.layout_5_female = layout_5_female;
        this.layout_6_female = layout_6_female;
        this.layout_7_female = layout_7_female;
        this.layoutContent = layoutContent;
        this.layoutFemale = layoutFemale;
        this.tvNext = tvNext;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; only addView below attaches it, and that needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignDialogBinding bind(@NonNull View rootView) {
        int id;
        // id holds the lookup in progress, so the break below leaves the first missing id to
        // report. The order is iv_bg, the seven includes, layout_content, layout_female, tv_next,
        // tv_sub_title.
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layout_1_female;
            // Fetched as a plain View because what is needed is the include's root, which is then
            // wrapped in an ItemHomeSignBinding rather than stored directly.
            View layout1Female = ViewBindings.findChildViewById(rootView, id);
            if (layout1Female == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. Whatever it throws leaves this
            // method at once, outside the missingId path, so such a failure is not reported with
            // this dialog's id.
            ItemHomeSignBinding layout1_female_binding = ItemHomeSignBinding.bind(layout1Female);

            id = R.id.layout_2_female;
            View layout2Female = ViewBindings.findChildViewById(rootView, id);
            if (layout2Female == null) {
                break missingId;
            }
            ItemHomeSignBinding layout2_female_binding = ItemHomeSignBinding.bind(layout2Female);

            id = R.id.layout_3_female;
            View layout3Female = ViewBindings.findChildViewById(rootView, id);
            if (layout3Female == null) {
                break missingId;
            }
            ItemHomeSignBinding layout3_female_binding = ItemHomeSignBinding.bind(layout3Female);

            id = R.id.layout_4_female;
            View layout4Female = ViewBindings.findChildViewById(rootView, id);
            if (layout4Female == null) {
                break missingId;
            }
            ItemHomeSignBinding layout4_female_binding = ItemHomeSignBinding.bind(layout4Female);

            id = R.id.layout_5_female;
            View layout5Female = ViewBindings.findChildViewById(rootView, id);
            if (layout5Female == null) {
                break missingId;
            }
            ItemHomeSignBinding layout5_female_binding = ItemHomeSignBinding.bind(layout5Female);

            id = R.id.layout_6_female;
            View layout6Female = ViewBindings.findChildViewById(rootView, id);
            if (layout6Female == null) {
                break missingId;
            }
            ItemHomeSignBinding layout6_female_binding = ItemHomeSignBinding.bind(layout6Female);

            // Example: if only layout_7_female is missing, six nested bindings are built first and
            // then discarded when the break jumps to the error path.
            id = R.id.layout_7_female;
            View layout7Female = ViewBindings.findChildViewById(rootView, id);
            if (layout7Female == null) {
                break missingId;
            }
            ItemHomeSignBinding layout7_female_binding = ItemHomeSignBinding.bind(layout7Female);

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_female;
            ConstraintLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
            if (layoutFemale == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order exactly. Swapping two include bindings would
            // still compile, because they share a type.
            return new SignDialogBinding((ConstraintLayout) rootView, ivBg,
                    layout1_female_binding, layout2_female_binding, layout3_female_binding,
                    layout4_female_binding, layout5_female_binding, layout6_female_binding,
                    layout7_female_binding, layoutContent, layoutFemale, tvNext, tvSubTitle);
        }
        // getResourceName gives the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
