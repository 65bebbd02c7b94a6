/* View binding for layout item_p2p_message_content_custom_gift.xml: one field per view with an id, named after the id. */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.im.R;

/**
 * Pairs a ConstraintLayout root with fourteen child views: one Group per side plus six matching
 * Left and six matching Right views. The six extra fields below reuse the content, count and
 * gift-name views under second names, so each of those three views per side is reachable through
 * two fields, and a change made through either field shows on the same TextView.
 */
public final class CustomGiftBinding implements ViewBinding {
    /**
     * Reached only through getRoot. Its declared type is the cast target in bind, so the layout's
     * root element must be a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupLeft;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupRight;

    @NonNull
    public final android.widget.ImageView ivGiftIconLeft;

    @NonNull
    public final com.garrovia.chat.common.view.CuteNumberView cuteNumberLeft;

    @NonNull
    public final android.widget.TextView tvColorNameLeft;

    @NonNull
    public final android.widget.TextView tvGiftNameLeft;

    @NonNull
    public final android.widget.TextView tvContentLeft;

    @NonNull
    public final android.widget.TextView tvCountLeft;

    @NonNull
    public final android.widget.ImageView ivGiftIconRight;

    @NonNull
    public final com.garrovia.chat.common.view.CuteNumberView cuteNumberRight;

    @NonNull
    public final android.widget.TextView tvColorNameRight;

    @NonNull
    public final android.widget.TextView tvGiftNameRight;

    @NonNull
    public final android.widget.TextView tvContentRight;

    @NonNull
    public final android.widget.TextView tvCountRight;

    /** The same view as tvContentLeft, under the name some holders use. */
    @NonNull
    public final android.widget.TextView contentLeft;

    /** The same view as tvContentRight, under the name some holders use. */
    @NonNull
    public final android.widget.TextView contentRight;

    /** The same view as tvCountLeft, under the name some holders use. */
    @NonNull
    public final android.widget.TextView countLeft;

    /** The same view as tvCountRight, under the name some holders use. */
    @NonNull
    public final android.widget.TextView countRight;

    /** The same view as tvGiftNameLeft, under the name some holders use. */
    @NonNull
    public final android.widget.TextView titleLeft;

    /** The same view as tvGiftNameRight, under the name some holders use. */
    @NonNull
    public final android.widget.TextView titleRight;

    /**
     * Private, and called only from bind, and only after every lookup has returned a view, so no
     * field of a built binding is null. The alias fields are not parameters: adding a view to the
     * layout means a new parameter, field, assignment and bind step, while a new alias needs only
     * a field and an assignment.
     */
    private CustomGiftBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.Group groupLeft, @NonNull androidx.constraintlayout.widget.Group groupRight, @NonNull android.widget.ImageView ivGiftIconLeft, @NonNull com.garrovia.chat.common.view.CuteNumberView cuteNumberLeft, @NonNull android.widget.TextView tvColorNameLeft, @NonNull android.widget.TextView tvGiftNameLeft, @NonNull android.widget.TextView tvContentLeft, @NonNull android.widget.TextView tvCountLeft, @NonNull android.widget.ImageView ivGiftIconRight, @NonNull com.garrovia.chat.common.view.CuteNumberView cuteNumberRight, @NonNull android.widget.TextView tvColorNameRight, @NonNull android.widget.TextView tvGiftNameRight, @NonNull android.widget.TextView tvContentRight, @NonNull android.widget.TextView tvCountRight) {
        this.rootView = rootView;
        this.groupLeft = groupLeft;
        this.groupRight = groupRight;
        this.ivGiftIconLeft = ivGiftIconLeft;
        this.cuteNumberLeft = cuteNumberLeft;
        this.tvColorNameLeft = tvColorNameLeft;
        this.tvGiftNameLeft = tvGiftNameLeft;
        this.tvContentLeft = tvContentLeft;
        this.tvCountLeft = tvCountLeft;
        this.ivGiftIconRight = ivGiftIconRight;
        this.cuteNumberRight = cuteNumberRight;
        this.tvColorNameRight = tvColorNameRight;
        this.tvGiftNameRight = tvGiftNameRight;
        this.tvContentRight = tvContentRight;
        this.tvCountRight = tvCountRight;
        // The six alias assignments copy references to views already stored above; no view is
        // looked up twice.
        this.contentLeft = tvContentLeft;
        this.contentRight = tvContentRight;
        this.countLeft = tvCountLeft;
        this.countRight = tvCountRight;
        this.titleLeft = tvGiftNameLeft;
        this.titleRight = tvGiftNameRight;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from, and the caller attaches the returned root itself.
     */
    @NonNull
    public static CustomGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater: with true, LayoutInflater returns the parent
        // instead of the inflated root, and bind would then search the wrong view. The parent
        // still supplies LayoutParams, and attaching is done on the next lines.
        View root = inflater.inflate(R.layout.item_p2p_message_content_custom_gift, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomGiftBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is set before each lookup, so after a break
        // it names exactly the view that was not found.
        int id;
        // Every lookup that returns null breaks out of this labelled block, skipping the return
        // and reaching the throw below. Lookups run in field order, so when several views are
        // missing only the first one is reported.
        missingId: {
            id = R.id.groupLeft;
            androidx.constraintlayout.widget.Group groupLeft = ViewBindings.findChildViewById(rootView, id);
            if (groupLeft == null) {
                break missingId;
            }
            id = R.id.groupRight;
            androidx.constraintlayout.widget.Group groupRight = ViewBindings.findChildViewById(rootView, id);
            if (groupRight == null) {
                break missingId;
            }
            id = R.id.ivGiftIconLeft;
            android.widget.ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIconLeft == null) {
                break missingId;
            }
            id = R.id.cuteNumberLeft;
            com.garrovia.chat.common.view.CuteNumberView cuteNumberLeft = ViewBindings.findChildViewById(rootView, id);
            if (cuteNumberLeft == null) {
                break missingId;
            }
            id = R.id.tvColorNameLeft;
            android.widget.TextView tvColorNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNameLeft == null) {
                break missingId;
            }
            id = R.id.tvGiftNameLeft;
            android.widget.TextView tvGiftNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNameLeft == null) {
                break missingId;
            }
            id = R.id.tvContentLeft;
            android.widget.TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvContentLeft == null) {
                break missingId;
            }
            id = R.id.tvCountLeft;
            android.widget.TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvCountLeft == null) {
                break missingId;
            }
            id = R.id.ivGiftIconRight;
            android.widget.ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIconRight == null) {
                break missingId;
            }
            id = R.id.cuteNumberRight;
            com.garrovia.chat.common.view.CuteNumberView cuteNumberRight = ViewBindings.findChildViewById(rootView, id);
            if (cuteNumberRight == null) {
                break missingId;
            }
            id = R.id.tvColorNameRight;
            android.widget.TextView tvColorNameRight = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNameRight == null) {
                break missingId;
            }
            id = R.id.tvGiftNameRight;
            android.widget.TextView tvGiftNameRight = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNameRight == null) {
                break missingId;
            }
            id = R.id.tvContentRight;
            android.widget.TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
            if (tvContentRight == null) {
                break missingId;
            }
            id = R.id.tvCountRight;
            android.widget.TextView tvCountRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCountRight == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeeded; the root is cast to
            // ConstraintLayout here, and the constructor then fills in the alias fields.
            return new CustomGiftBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupLeft, groupRight, ivGiftIconLeft, cuteNumberLeft, tvColorNameLeft, tvGiftNameLeft, tvContentLeft, tvCountLeft, ivGiftIconRight, cuteNumberRight, tvColorNameRight, tvGiftNameRight, tvContentRight, tvCountRight);
        }
        // Turns the failed id into its full resource name, so the message shows which view is
        // missing instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers handling inflate or bind
        // failures must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
