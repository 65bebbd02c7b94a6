/*
 * Binds the activity_complete_certification layout: a ConstraintLayout with a round image, a title
 * bar and three text views. inflate creates the tree and passes its root to bind. bind finds each
 * child by id, in order, and throws naming the first missing one. All references are final and
 * belong to the single tree given to bind.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.CircleImageView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.mine.R;

public final class CompleteCertificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the id ivGender, so searching the layout for this view means looking for that
     * id, not one matching the field name.
     */
    @NonNull
    public final CircleImageView ivGender;

    @NonNull
    public final TextView certificationTv;

    @NonNull
    public final TextView idNumTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final BaseTitleBar titleBar;

    /**
     * The arguments run ivGender, titleBar, then the three text views, while the fields put titleBar
     * last. Positional callers follow this list.
     */
    public CompleteCertificationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CircleImageView ivGender,
            @NonNull BaseTitleBar titleBar,
            @NonNull TextView certificationTv,
            @NonNull TextView idNumTv,
            @NonNull TextView nameTv
    ) {
        this.root = rootView;
        this.ivGender = ivGender;
        this.titleBar = titleBar;
        this.certificationTv = certificationTv;
        this.idNumTv = idNumTv;
        this.nameTv = nameTv;
    }

    @NonNull
    public static CompleteCertificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first null lookup breaks out with id still set to that view's id, which the
            // throw then reports.
            id = R.id.ivGender;

            CircleImageView ivGender = ViewBindings.findChildViewById(rootView, id);

            if (ivGender == null) {
                break missingId;
            }

            id = R.id.titleBar;

            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);

            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCertification;

            TextView certificationTv = ViewBindings.findChildViewById(rootView, id);

            if (certificationTv == null) {
                break missingId;
            }

            id = R.id.tvIdNum;

            TextView idNumTv = ViewBindings.findChildViewById(rootView, id);

            if (idNumTv == null) {
                break missingId;
            }

            id = R.id.tvName;

            TextView nameTv = ViewBindings.findChildViewById(rootView, id);

            if (nameTv == null) {
                break missingId;
            }

            // ClassCastException here if the given root is not a ConstraintLayout.
            return new CompleteCertificationBinding(
                    (ConstraintLayout) rootView,
                    ivGender,
                    titleBar,
                    certificationTv,
                    idNumTv,
                    nameTv
            );
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompleteCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are not applied. The resulting view gets
        // default LayoutParams when it is added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompleteCertificationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View rootView = inflater.inflate(R.layout.activity_complete_certification, parent, false);

        if (attachToParent) {
            // Adding manually after inflating with false keeps bind working on the new root.
            // parent must be non-null in this branch.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
