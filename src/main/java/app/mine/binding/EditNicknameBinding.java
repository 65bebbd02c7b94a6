package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.mine.R;

/**
 * Binds the activity_edit_nickname layout: a LinearLayout with a confirm view, an edit field and
 * two text views. inflate creates the tree and calls bind. bind resolves each child by id in a
 * fixed order and throws, naming the id, as soon as one is missing. Fields are final, so one
 * instance serves one tree.
 */
public final class EditNicknameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CheckedTextView confirmButton;

    @NonNull
    public final TextView nicknameCountTv;

    @NonNull
    public final EditText nicknameEdit;

    @NonNull
    public final TextView nicknameTipsTv;

    public EditNicknameBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckedTextView confirmButton,
            @NonNull TextView nicknameCountTv,
            @NonNull EditText nicknameEdit,
            @NonNull TextView nicknameTipsTv
    ) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.nicknameCountTv = nicknameCountTv;
        this.nicknameEdit = nicknameEdit;
        this.nicknameTipsTv = nicknameTipsTv;
    }

    @NonNull
    public static EditNicknameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is confirmButton, nicknameCountTv, nicknameEdit, nicknameTipsTv.
            // Only the first missing view in that order is reported.
            id = R.id.confirmButton;

            CheckedTextView confirmButton = ViewBindings.findChildViewById(rootView, id);

            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.nicknameCountTv;

            TextView nicknameCountTv = ViewBindings.findChildViewById(rootView, id);

            if (nicknameCountTv == null) {
                break missingId;
            }

            id = R.id.nicknameEdit;

            // findChildViewById is generic, and the cast happens on this assignment. A view with
            // this id that is not an EditText throws ClassCastException here rather than
            // NullPointerException.
            EditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);

            if (nicknameEdit == null) {
                break missingId;
            }

            id = R.id.nicknameTipsTv;

            TextView nicknameTipsTv = ViewBindings.findChildViewById(rootView, id);

            if (nicknameTipsTv == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the top element is not a
            // LinearLayout.
            return new EditNicknameBinding(
                    (LinearLayout) rootView,
                    confirmButton,
                    nicknameCountTv,
                    nicknameEdit,
                    nicknameTipsTv
            );
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static EditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's layout_ attributes are ignored until it is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditNicknameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View rootView = inflater.inflate(R.layout.activity_edit_nickname, parent, false);

        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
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
