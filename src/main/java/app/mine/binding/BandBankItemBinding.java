/*
 * Binds the item_band_bank row layout: a LinearLayout root with two icons and three text views.
 * inflate builds the row and passes it to bind. bind casts the root, then resolves each child by
 * id and throws naming the first one missing. contentLayout and root end up as the same object.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

public final class BandBankItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * Set from the root cast in bind, not from an id lookup, so it is identical to root.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView titleSubTv;

    /**
     * contentLayout comes second, before the icons, unlike the field order. Positional callers
     * must follow this list.
     */
    public BandBankItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView arrowIcon,
            @NonNull ImageView leftIcon,
            @NonNull TextView contentTv,
            @NonNull TextView titleTv,
            @NonNull TextView titleSubTv
    ) {
        this.root = rootView;
        this.arrowIcon = arrowIcon;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
        this.titleSubTv = titleSubTv;
    }

    @NonNull
    public static BandBankItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, and id has no value yet, so no break may come
            // before the first assignment below. The compiler enforces this through the use of id
            // in the throw.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.ivArrow;

            // findChildViewById looks only below rootView, so arrowIcon must be a descendant of
            // the row, not the row itself.
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);

            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.ivLeft;

            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);

            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.tvContent;

            TextView contentTv = ViewBindings.findChildViewById(rootView, id);

            if (contentTv == null) {
                break missingId;
            }

            id = R.id.tvTitle;

            TextView titleTv = ViewBindings.findChildViewById(rootView, id);

            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tvTitleSub;

            TextView titleSubTv = ViewBindings.findChildViewById(rootView, id);

            if (titleSubTv == null) {
                break missingId;
            }

            return new BandBankItemBinding(
                    (LinearLayout) rootView,
                    contentLayout,
                    arrowIcon,
                    leftIcon,
                    contentTv,
                    titleTv,
                    titleSubTv
            );
        }

        // getResourceName renders the failing id readably. The exception type is
        // NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BandBankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BandBankItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false gives the row LayoutParams sized for its container, while the
        // call still returns the row root that bind expects.
        View rootView = inflater.inflate(R.layout.item_band_bank, parent, false);

        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
