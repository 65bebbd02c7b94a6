/*
 * Binds the fragment_teller_bind_third_tip layout, a ConstraintLayout with a button, an icon and
 * two text views. inflate builds the view tree and hands the root to bind. bind fills every field
 * or throws, so callers never see a partly bound instance.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

public final class TellerBindTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button tellerBindButton;

    @NonNull
    public final TextView tellerContent;

    @NonNull
    public final ImageView tellerTypeIcon;

    @NonNull
    public final TextView tellerTitle;

    /**
     * The arguments run button, icon, content, title, while the fields are declared button,
     * content, icon, title. Positional callers must follow this list.
     */
    public TellerBindTipBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button tellerBindButton,
            @NonNull ImageView tellerTypeIcon,
            @NonNull TextView tellerContent,
            @NonNull TextView tellerTitle
    ) {
        this.root = rootView;
        this.tellerBindButton = tellerBindButton;
        this.tellerTypeIcon = tellerTypeIcon;
        this.tellerContent = tellerContent;
        this.tellerTitle = tellerTitle;
    }

    @NonNull
    public static TellerBindTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order: button, icon, content, title. The failure message
            // names the first view in that sequence that is missing.
            id = R.id.btn_teller_bind;

            Button tellerBindButton = ViewBindings.findChildViewById(rootView, id);

            if (tellerBindButton == null) {
                break missingId;
            }

            id = R.id.iv_teller_type;

            ImageView tellerTypeIcon = ViewBindings.findChildViewById(rootView, id);

            if (tellerTypeIcon == null) {
                break missingId;
            }

            id = R.id.tv_teller_content;

            TextView tellerContent = ViewBindings.findChildViewById(rootView, id);

            if (tellerContent == null) {
                break missingId;
            }

            id = R.id.tv_teller_title;

            TextView tellerTitle = ViewBindings.findChildViewById(rootView, id);

            if (tellerTitle == null) {
                break missingId;
            }

            return new TellerBindTipBinding(
                    (ConstraintLayout) rootView,
                    tellerBindButton,
                    tellerTypeIcon,
                    tellerContent,
                    tellerTitle
            );
        }

        // Reached only through a break above. getResourceName turns the numeric id into its
        // readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TellerBindTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so layout_
        // attributes on the root tag are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TellerBindTipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View rootView = inflater.inflate(R.layout.fragment_teller_bind_third_tip, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view object that was passed to bind, so callers can hand it to
        // setContentView or to a container.
        return root;
    }
}
