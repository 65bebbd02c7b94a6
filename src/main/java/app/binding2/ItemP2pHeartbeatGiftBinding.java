/* View binding for layout item_p2p_message_content_custom_heartbeat_gift.xml: one field per view with an id, named after the id. */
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
 * Holds the views of one item_p2p_message_content_custom_heartbeat_gift layout, each looked up
 * once in bind; the title and content views are reachable under two names each.
 */
public final class ItemP2pHeartbeatGiftBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its own visibility to every view it references; groupRight
     * works the same way for its views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupLeft;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupRight;

    @NonNull
    public final android.widget.ImageView ivGiftIconLeft;

    @NonNull
    public final android.widget.TextView tvTitleLeft;

    @NonNull
    public final android.widget.TextView tvContentLeft;

    @NonNull
    public final android.widget.ImageView ivGiftIconRight;

    @NonNull
    public final android.widget.TextView tvTitleRight;

    @NonNull
    public final android.widget.TextView tvContentRight;

    /** The same view as tvContentLeft, under the name some holders use. */
    @NonNull
    public final android.widget.TextView contentLeft;

    /** The same view as tvContentRight, under the name some holders use. */
    @NonNull
    public final android.widget.TextView contentRight;

    /** The same view as tvTitleLeft, under the name some holders use. */
    @NonNull
    public final android.widget.TextView titleLeft;

    /** The same view as tvTitleRight, under the name some holders use. */
    @NonNull
    public final android.widget.TextView titleRight;

    /**
     * Takes the nine found views; the four alias fields get no parameters of their own and are
     * filled from the title and content views.
     */
    private ItemP2pHeartbeatGiftBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.Group groupLeft, @NonNull androidx.constraintlayout.widget.Group groupRight, @NonNull android.widget.ImageView ivGiftIconLeft, @NonNull android.widget.TextView tvTitleLeft, @NonNull android.widget.TextView tvContentLeft, @NonNull android.widget.ImageView ivGiftIconRight, @NonNull android.widget.TextView tvTitleRight, @NonNull android.widget.TextView tvContentRight) {
        this.rootView = rootView;
        this.groupLeft = groupLeft;
        this.groupRight = groupRight;
        this.ivGiftIconLeft = ivGiftIconLeft;
        this.tvTitleLeft = tvTitleLeft;
        this.tvContentLeft = tvContentLeft;
        this.ivGiftIconRight = ivGiftIconRight;
        this.tvTitleRight = tvTitleRight;
        this.tvContentRight = tvContentRight;
        // The aliases hold the same references as the tv-prefixed fields, so text set through
        // either name lands on the same TextView.
        this.contentLeft = tvContentLeft;
        this.contentRight = tvContentRight;
        this.titleLeft = tvTitleLeft;
        this.titleRight = tvTitleRight;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemP2pHeartbeatGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemP2pHeartbeatGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, because attaching here would make the inflater
        // return parent rather than the layout root that bind must cast; parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.item_p2p_message_content_custom_heartbeat_gift, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemP2pHeartbeatGiftBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first view not found; lookups
        // run in field order and stop at the first miss, e.g. if groupLeft and groupRight are
        // found but ivGiftIconLeft is not, id ends as R.id.ivGiftIconLeft and later views are
        // never looked up.
        missingId: {
            id = R.id.groupLeft;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when the id is absent or the root is not a ViewGroup.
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
            id = R.id.tvTitleLeft;
            android.widget.TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLeft == null) {
                break missingId;
            }
            id = R.id.tvContentLeft;
            android.widget.TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvContentLeft == null) {
                break missingId;
            }
            id = R.id.ivGiftIconRight;
            android.widget.ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIconRight == null) {
                break missingId;
            }
            id = R.id.tvTitleRight;
            android.widget.TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRight == null) {
                break missingId;
            }
            id = R.id.tvContentRight;
            android.widget.TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
            if (tvContentRight == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException;
            // the views found above need not be its direct children.
            return new ItemP2pHeartbeatGiftBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupLeft, groupRight, ivGiftIconLeft, tvTitleLeft, tvContentLeft, ivGiftIconRight, tvTitleRight, tvContentRight);
        }
        // getResourceName turns the int id into its package:type/entry name for the message, and
        // throws Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
