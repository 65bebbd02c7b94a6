/* View binding for layout dialog_p2p_more.xml: one field per view with an id, named after the id. */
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
 * Holds the six text views of one dialog_p2p_more layout under a LinearLayout root; bind builds it
 * only after every view is found.
 */
public final class MessageMoreBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvSeePerson;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tvPin;

    @NonNull
    public final android.widget.TextView tvBlack;

    @NonNull
    public final android.widget.TextView tvReport;

    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * Private so instances exist only through bind, whose lookups guarantee the non-null fields.
     */
    private MessageMoreBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvSeePerson, @NonNull android.widget.TextView tvRemark, @NonNull android.widget.TextView tvPin, @NonNull android.widget.TextView tvBlack, @NonNull android.widget.TextView tvReport, @NonNull android.widget.TextView tvCancel) {
        this.rootView = rootView;
        this.tvSeePerson = tvSeePerson;
        this.tvRemark = tvRemark;
        this.tvPin = tvPin;
        this.tvBlack = tvBlack;
        this.tvReport = tvReport;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no layout params until added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, because with true it returns parent and bind would
        // look up and cast the wrong view; addView below does the attaching instead.
        View root = inflater.inflate(R.layout.dialog_p2p_more, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, since addView is called on
            // parent directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageMoreBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order tvSeePerson, tvRemark, tvPin, tvBlack, tvReport, tvCancel and
        // stop at the first miss; id then holds that view's id, e.g. R.id.tvPin when the first two
        // are found and tvPin is not.
        missingId: {
            id = R.id.tvSeePerson;
            android.widget.TextView tvSeePerson = ViewBindings.findChildViewById(rootView, id);
            if (tvSeePerson == null) {
                break missingId;
            }
            id = R.id.tvRemark;
            android.widget.TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.tvPin;
            android.widget.TextView tvPin = ViewBindings.findChildViewById(rootView, id);
            if (tvPin == null) {
                break missingId;
            }
            id = R.id.tvBlack;
            android.widget.TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
            if (tvBlack == null) {
                break missingId;
            }
            id = R.id.tvReport;
            android.widget.TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new MessageMoreBinding((android.widget.LinearLayout) rootView, tvSeePerson, tvRemark, tvPin, tvBlack, tvReport, tvCancel);
        }
        // The message ends with the missing id's full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
