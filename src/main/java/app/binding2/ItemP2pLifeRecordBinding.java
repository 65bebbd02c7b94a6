/* View binding for layout item_p2p_message_life_record.xml: one field per view with an id, named after the id. */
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
 * Holds the title, content and picture views of one item_p2p_message_life_record layout, all
 * looked up in bind before construction.
 */
public final class ItemP2pLifeRecordBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.ImageView ivPic;

    private ItemP2pLifeRecordBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent, @NonNull android.widget.ImageView ivPic) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemP2pLifeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes give no layout params until it is placed
        // in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemP2pLifeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching keeps the return value as the layout root that bind
        // casts; attaching here would return parent instead.
        View root = inflater.inflate(R.layout.item_p2p_message_life_record, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemP2pLifeRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id on the first view not found; with
        // tvTitle and tvContent present but ivPic absent, the message names ivPic.
        missingId: {
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.ivPic;
            android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }
            // Reached only when all three views were found; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new ItemP2pLifeRecordBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvTitle, tvContent, ivPic);
        }
        // The id's full resource name makes the message point at the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
