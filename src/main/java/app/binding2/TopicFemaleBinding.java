/* View binding for layout dialog_topic_male.xml: one field per view with an id, named after the id. */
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
 * Holds the recyclerView, llEmpty, ivEdit and tvAdd views of one dialog_topic_male layout, all
 * found in bind before construction.
 */
public final class TopicFemaleBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The RecyclerView is handed over as found; bind sets neither an adapter nor a layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout llEmpty;

    @NonNull
    public final android.widget.ImageView ivEdit;

    @NonNull
    public final android.widget.TextView tvAdd;

    private TopicFemaleBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.LinearLayout llEmpty, @NonNull android.widget.ImageView ivEdit, @NonNull android.widget.TextView tvAdd) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.llEmpty = llEmpty;
        this.ivEdit = ivEdit;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes give no layout params until
        // it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicFemaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because attaching would make it return parent and bind
        // would cast that instead of the layout root; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.dialog_topic_male, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, as addView is called on parent
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicFemaleBinding bind(@NonNull View rootView) {
        int id;
        // id is stored before each lookup, so a break leaves it on the first view not found; with
        // recyclerView and llEmpty found but ivEdit absent, the message names ivEdit and tvAdd is
        // not searched.
        missingId: {
            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.llEmpty;
            android.widget.LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            id = R.id.ivEdit;
            android.widget.ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.tvAdd;
            android.widget.TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
            return new TopicFemaleBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, recyclerView, llEmpty, ivEdit, tvAdd);
        }
        // The full package:type/entry resource name of the missing id ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
