/* View binding for layout item_im_top_pic.xml: one field per view with an id, named after the id. */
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
 * A single-child binding: the FrameLayout root kept privately and the ivPc image view.
 */
public final class ItemImTopPicBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.ImageView ivPc;

    /**
     * Private, reachable only through inflate or bind, so ivPc is always the non-null view found
     * by bind.
     */
    private ItemImTopPicBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivPc) {
        this.rootView = rootView;
        this.ivPc = ivPc;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImTopPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImTopPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes layout params here; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.item_im_top_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImTopPicBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the label only routes the single failure case to the throw below.
        missingId: {
            id = R.id.ivPc;
            // findChildViewById returns null for a root that is not a ViewGroup, and it does not
            // match the root itself, so ivPc must sit inside the FrameLayout.
            android.widget.ImageView ivPc = ViewBindings.findChildViewById(rootView, id);
            if (ivPc == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ItemImTopPicBinding((android.widget.FrameLayout) rootView, ivPc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
