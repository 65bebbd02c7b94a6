/*
 * Holds the single text view of a message box layout together with its ConstraintLayout root.
 * inflate creates the layout and bind looks up the text view by id, throwing with the id's name if
 * it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.im.R;

import r2.c_2;
import r2.d_2;

public final class P2pMessageBoxBinding implements c_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView contentText;

    public P2pMessageBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText) {
        this.root = rootView;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static P2pMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2pMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root for bind.
        // Attaching to parent happens afterwards only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_p2p_message_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static P2pMessageBoxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView contentText = (TextView) d_2.a(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // Cast only after the lookup succeeds. The layout root must be a ConstraintLayout, or
            // this throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new P2pMessageBoxBinding(root, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
