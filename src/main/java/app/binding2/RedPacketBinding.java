/* View binding for layout item_p2p_message_content_custom_text_redpacket.xml: one field per view with an id, named after the id. */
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
 * Holds two Groups and two title views from one item_p2p_message_content_custom_text_redpacket
 * layout, with the titles also exposed under alias names.
 */
public final class RedPacketBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group passes its visibility on to every view it references, so one call
     * here shows or hides a whole set of views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupLeft;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupRight;

    @NonNull
    public final android.widget.TextView tvTitleLeft;

    @NonNull
    public final android.widget.TextView tvTitleRight;

    /** The same view as tvTitleLeft, under the name some holders use. */
    @NonNull
    public final android.widget.TextView titleLeft;

    /** The same view as tvTitleRight, under the name some holders use. */
    @NonNull
    public final android.widget.TextView titleRight;

    /**
     * Four found views come in; titleLeft and titleRight have no parameters and reuse tvTitleLeft
     * and tvTitleRight.
     */
    private RedPacketBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.Group groupLeft, @NonNull androidx.constraintlayout.widget.Group groupRight, @NonNull android.widget.TextView tvTitleLeft, @NonNull android.widget.TextView tvTitleRight) {
        this.rootView = rootView;
        this.groupLeft = groupLeft;
        this.groupRight = groupRight;
        this.tvTitleLeft = tvTitleLeft;
        this.tvTitleRight = tvTitleRight;
        // Same references, not copies, so a view changed through titleLeft is the one tvTitleLeft
        // points to.
        this.titleLeft = tvTitleLeft;
        this.titleRight = tvTitleRight;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching in the inflater keeps the returned view as the layout root for bind;
        // attaching there would return parent. Parent still sets the layout params.
        View root = inflater.inflate(R.layout.item_p2p_message_content_custom_text_redpacket, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it naming the first missing view;
        // with both Groups found and tvTitleLeft absent, id is R.id.tvTitleLeft and tvTitleRight
        // is never searched.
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
            id = R.id.tvTitleLeft;
            android.widget.TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLeft == null) {
                break missingId;
            }
            id = R.id.tvTitleRight;
            android.widget.TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRight == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new RedPacketBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupLeft, groupRight, tvTitleLeft, tvTitleRight);
        }
        // Resolving the id to its package:type/entry name makes the message show which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
