/* View binding for layout item_im_qinmi.xml: one field per view with an id, named after the id. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.im.R;

/**
 * The root is held privately and exposed only through getRoot, while the six child views are
 * public final fields.
 */
public final class ItemImQinmiBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout layoutItem;

    @NonNull
    public final android.widget.ImageView ivState;

    @NonNull
    public final android.widget.TextView tvLevel;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvSubTitle;

    @NonNull
    public final android.widget.TextView tvNow;

    /**
     * Private: inflate and bind are the only entry points, so no field can hold null.
     */
    private ItemImQinmiBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout layoutItem, @NonNull android.widget.ImageView ivState, @NonNull android.widget.TextView tvLevel, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvSubTitle, @NonNull android.widget.TextView tvNow) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.ivState = ivState;
        this.tvLevel = tvLevel;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvNow = tvNow;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImQinmiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImQinmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent is used only for layout params, and attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.item_im_qinmi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImQinmiBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block ends at the first null lookup, leaving id set to the view that failed
        // for the message after it.
        missingId: {
            id = R.id.layoutItem;
            // findChildViewById searches the root's children and their subtrees, never the root
            // itself, so layoutItem must be a descendant of the root LinearLayout; the generic
            // return type is taken from the variable, and a view of another type would fail with
            // ClassCastException.
            android.widget.LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }
            id = R.id.ivState;
            android.widget.ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }
            id = R.id.tvLevel;
            android.widget.TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            android.widget.TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tvNow;
            android.widget.TextView tvNow = ViewBindings.findChildViewById(rootView, id);
            if (tvNow == null) {
                break missingId;
            }
            // All six views were found; the cast requires the root to be a LinearLayout.
            return new ItemImQinmiBinding((android.widget.LinearLayout) rootView, layoutItem, ivState, tvLevel, tvTitle, tvSubTitle, tvNow);
        }
        // Builds the message from the full resource name of the id that failed, for example one
        // ending in ":id/tvLevel" if only that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
