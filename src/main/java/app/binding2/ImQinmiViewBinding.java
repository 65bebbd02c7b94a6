/* View binding for layout im_qinmi_view.xml: one field per view with an id, named after the id. */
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
 * Pairs a ConstraintLayout root with seven child views: three TextViews for level, degree and
 * difference, a ProgressBar, a RecyclerView and two controls. btnHelp is a TextView and btnClose
 * an ImageView, so code that binds them must use those types.
 */
public final class ImQinmiViewBinding implements ViewBinding {
    /**
     * The layout's root element must be a ConstraintLayout, because bind casts to this type.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView tvLevel;

    @NonNull
    public final android.widget.TextView tvDegree;

    @NonNull
    public final android.widget.TextView tvDiff;

    @NonNull
    public final android.widget.ProgressBar progressDegree;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvQinmi;

    @NonNull
    public final android.widget.TextView btnHelp;

    @NonNull
    public final android.widget.ImageView btnClose;

    /**
     * Private; bind calls it only after all seven lookups found a view, so every field is
     * non-null.
     */
    private ImQinmiViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView tvLevel, @NonNull android.widget.TextView tvDegree, @NonNull android.widget.TextView tvDiff, @NonNull android.widget.ProgressBar progressDegree, @NonNull androidx.recyclerview.widget.RecyclerView rvQinmi, @NonNull android.widget.TextView btnHelp, @NonNull android.widget.ImageView btnClose) {
        this.rootView = rootView;
        this.tvLevel = tvLevel;
        this.tvDegree = tvDegree;
        this.tvDiff = tvDiff;
        this.progressDegree = progressDegree;
        this.rvQinmi = rvQinmi;
        this.btnHelp = btnHelp;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImQinmiViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no LayoutParams and the view
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImQinmiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; the inflater would return the
        // parent if asked to attach. Attaching is done by hand right after.
        View root = inflater.inflate(R.layout.im_qinmi_view, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImQinmiViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so it names the failing view after a break.
        int id;
        // A null lookup leaves this labelled block early and reaches the throw. Only the first
        // missing view, in the order tvLevel through btnClose, is reported.
        missingId: {
            id = R.id.tvLevel;
            android.widget.TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.tvDegree;
            android.widget.TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
            if (tvDegree == null) {
                break missingId;
            }
            id = R.id.tvDiff;
            android.widget.TextView tvDiff = ViewBindings.findChildViewById(rootView, id);
            if (tvDiff == null) {
                break missingId;
            }
            id = R.id.progressDegree;
            android.widget.ProgressBar progressDegree = ViewBindings.findChildViewById(rootView, id);
            if (progressDegree == null) {
                break missingId;
            }
            id = R.id.rvQinmi;
            androidx.recyclerview.widget.RecyclerView rvQinmi = ViewBindings.findChildViewById(rootView, id);
            if (rvQinmi == null) {
                break missingId;
            }
            id = R.id.btnHelp;
            android.widget.TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }
            id = R.id.btnClose;
            android.widget.ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            return new ImQinmiViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvLevel, tvDegree, tvDiff, progressDegree, rvQinmi, btnHelp, btnClose);
        }
        // Converts the id to its resource name for the message, then fails with
        // NullPointerException rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
