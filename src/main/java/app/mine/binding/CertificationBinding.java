/*
 * Binds the activity_certification layout, whose root is a RelativeLayout holding two input
 * fields, a check view, several labels and a title bar. inflate creates the tree and delegates to
 * bind, which resolves nine children by id in a fixed order. The root itself is stored twice, as
 * root and as contentLayout. A missing child raises NullPointerException naming its id, and a root
 * of the wrong type raises ClassCastException.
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

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.common.widget.edittext.ClearEditText;
import com.garrovia.chat.mine.R;

public final class CertificationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CheckedTextView completeCheck;

    /**
     * Not looked up by id: bind fills it by casting the root, so it is always the same object as
     * root.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ClearEditText etIdNum;

    @NonNull
    public final TextView idErrorHint;

    @NonNull
    public final TextView idNumTv;

    @NonNull
    public final ClearEditText etName;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView serviceTv;

    @NonNull
    public final BaseTitleBar titleBar;

    /**
     * Eleven arguments, seven of them TextView or a subtype. Swapping two of the same type
     * compiles but binds the wrong views, so keep this exact order.
     */
    public CertificationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CheckedTextView completeCheck,
            @NonNull ClearEditText etIdNum,
            @NonNull ClearEditText etName,
            @NonNull RelativeLayout contentLayout,
            @NonNull BaseTitleBar titleBar,
            @NonNull TextView contentTv,
            @NonNull TextView idErrorHint,
            @NonNull TextView idNumTv,
            @NonNull TextView nameTv,
            @NonNull TextView serviceTv
    ) {
        this.root = rootView;
        this.completeCheck = completeCheck;
        this.etIdNum = etIdNum;
        this.etName = etName;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.contentTv = contentTv;
        this.idErrorHint = idErrorHint;
        this.idNumTv = idNumTv;
        this.nameTv = nameTv;
        this.serviceTv = serviceTv;
    }

    @NonNull
    public static CertificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup that returns null ends the block, and id still holds that lookup's
            // id for the error message.
            id = R.id.ctvComplete;

            CheckedTextView completeCheck = ViewBindings.findChildViewById(rootView, id);

            if (completeCheck == null) {
                break missingId;
            }

            id = R.id.etIdNum;

            ClearEditText etIdNum = ViewBindings.findChildViewById(rootView, id);

            if (etIdNum == null) {
                break missingId;
            }

            id = R.id.etName;

            ClearEditText etName = ViewBindings.findChildViewById(rootView, id);

            if (etName == null) {
                break missingId;
            }

            // This cast has no id and no null check. A non-RelativeLayout root fails here with
            // ClassCastException, before titleBar and the later views are searched.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.titleBar;

            // Ids such as titleBar and tvContent share names with other bindings, but each search
            // is limited to the descendants of rootView, so views on other screens cannot match.
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);

            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvContent;

            TextView contentTv = ViewBindings.findChildViewById(rootView, id);

            if (contentTv == null) {
                break missingId;
            }

            id = R.id.tvIdErrorHint;

            TextView idErrorHint = ViewBindings.findChildViewById(rootView, id);

            if (idErrorHint == null) {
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

            id = R.id.tvService;

            TextView serviceTv = ViewBindings.findChildViewById(rootView, id);

            if (serviceTv == null) {
                break missingId;
            }

            return new CertificationBinding(
                    (RelativeLayout) rootView,
                    completeCheck,
                    etIdNum,
                    etName,
                    contentLayout,
                    titleBar,
                    contentTv,
                    idErrorHint,
                    idNumTv,
                    nameTv,
                    serviceTv
            );
        }

        // id is always assigned before the first possible break, so the message always names a
        // real lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertificationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the return value as the new root rather than parent, which bind needs.
        // parent still supplies the LayoutParams.
        View rootView = inflater.inflate(R.layout.activity_certification, parent, false);

        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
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
