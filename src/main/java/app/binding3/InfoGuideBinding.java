/* View binding for layout info_guide.xml: one field per view with an id, named after the id. */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.im.R;

/**
 * Holds the ConstraintLayout root of info_guide and its tvTitle. The constructor is private, so
 * instances only come from bind, directly or through inflate.
 */
public final class InfoGuideBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Private, so every instance has passed bind's lookup of tvTitle.
     */
    private InfoGuideBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. The parent
        // still supplies layout params, and attachToParent true needs it to be non-null.
        View root = inflater.inflate(R.layout.info_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTitle;
            // findChildViewById searches the root's child views for the id and returns null when
            // none matches. The assignment casts the result, so a view of another class under this
            // id throws ClassCastException.
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new InfoGuideBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvTitle);
        }
        // id always holds R.id.tvTitle here, since it is the only view looked up, so the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
