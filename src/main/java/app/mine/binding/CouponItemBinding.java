/*
 * Binds the item_coupon row layout: a RelativeLayout with four text views and a checkable view.
 * inflate builds a row and passes it to bind. bind resolves each child by id in declaration order
 * and fails fast with the first missing id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

public final class CouponItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final CheckedTextView checkTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView tipsTv;

    /**
     * The arguments follow the field order, with four plain TextViews among them. Swapping two of
     * those compiles but binds the wrong views.
     */
    public CouponItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView amountTv,
            @NonNull CheckedTextView checkTv,
            @NonNull TextView dateTv,
            @NonNull TextView nameTv,
            @NonNull TextView tipsTv
    ) {
        this.root = rootView;
        this.amountTv = amountTv;
        this.checkTv = checkTv;
        this.dateTv = dateTv;
        this.nameTv = nameTv;
        this.tipsTv = tipsTv;
    }

    @NonNull
    public static CouponItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so a break carries the id of the view that was not found
            // to the throw below.
            id = R.id.amountTv;

            TextView amountTv = ViewBindings.findChildViewById(rootView, id);

            if (amountTv == null) {
                break missingId;
            }

            id = R.id.checkTv;

            // If the view with this id is not a CheckedTextView, the assignment throws
            // ClassCastException rather than taking the missing-view path.
            CheckedTextView checkTv = ViewBindings.findChildViewById(rootView, id);

            if (checkTv == null) {
                break missingId;
            }

            id = R.id.dateTv;

            TextView dateTv = ViewBindings.findChildViewById(rootView, id);

            if (dateTv == null) {
                break missingId;
            }

            id = R.id.nameTv;

            TextView nameTv = ViewBindings.findChildViewById(rootView, id);

            if (nameTv == null) {
                break missingId;
            }

            id = R.id.tipsTv;

            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);

            if (tipsTv == null) {
                break missingId;
            }

            return new CouponItemBinding(
                    (RelativeLayout) rootView,
                    amountTv,
                    checkTv,
                    dateTv,
                    nameTv,
                    tipsTv
            );
        }

        // Reached only through a break. getResourceName gives the readable name of the failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false makes inflate return the row root for bind, while parent, if given, still supplies
        // matching LayoutParams.
        View rootView = inflater.inflate(R.layout.item_coupon, parent, false);

        if (attachToParent) {
            // parent must not be null when attachToParent is true.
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
