/* View binding for layout item_custom.xml: one field per view with an id, named after the id. */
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
 * Holds the views of one item_custom layout; instances come only from bind, so no field is ever
 * null.
 */
public final class ItemCustomBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.TextView tvContent;

    private ItemCustomBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivImage, @NonNull android.widget.TextView tvContent) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, because attaching here would return the parent
        // instead of the layout root that bind needs; parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.item_custom, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, as addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just looked up, so a break leaves it on the first missing view,
        // e.g. R.id.tvContent when ivImage was found but tvContent was not.
        missingId: {
            id = R.id.ivImage;
            android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemCustomBinding((android.widget.LinearLayout) rootView, ivImage, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
