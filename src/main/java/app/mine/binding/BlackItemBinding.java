/*
 * Binds the item_black row layout: a RelativeLayout with a round image and two text views. inflate
 * builds a row and passes it to bind. bind resolves each view by id, in order, and throws naming
 * the first one missing.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.CircleImageView;
import com.garrovia.chat.mine.R;

public final class BlackItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Filled from the id imageIv, the field's own name.
     */
    @NonNull
    public final CircleImageView imageIv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView nameTv;

    /**
     * dateTv comes before imageIv here, unlike the field order. Positional callers follow this
     * list.
     */
    public BlackItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView dateTv,
            @NonNull CircleImageView imageIv,
            @NonNull TextView nameTv
    ) {
        this.root = rootView;
        this.dateTv = dateTv;
        this.imageIv = imageIv;
        this.nameTv = nameTv;
    }

    @NonNull
    public static BlackItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id keeps the id of the lookup in progress, so a break reports exactly the view that
            // was missing.
            id = R.id.dateTv;

            TextView dateTv = ViewBindings.findChildViewById(rootView, id);

            if (dateTv == null) {
                break missingId;
            }

            id = R.id.imageIv;

            CircleImageView imageIv = ViewBindings.findChildViewById(rootView, id);

            if (imageIv == null) {
                break missingId;
            }

            id = R.id.nameTv;

            TextView nameTv = ViewBindings.findChildViewById(rootView, id);

            if (nameTv == null) {
                break missingId;
            }

            return new BlackItemBinding(
                    (RelativeLayout) rootView,
                    dateTv,
                    imageIv,
                    nameTv
            );
        }

        // Reached only by a break. A missing view surfaces here instead of as a later null
        // dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BlackItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlackItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with false returns the row root, which bind requires. attachToParent then
        // decides separately whether it is added to parent.
        View rootView = inflater.inflate(R.layout.item_black, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
