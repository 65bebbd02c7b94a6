/* View binding for layout item_p2p_message_custom_small_scrip.xml: one field per view with an id, named after the id. */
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
 * Holds the views of one item_p2p_message_custom_small_scrip layout: two Groups plus a label,
 * voice row, voice player, length text and content text on each side, with a bubble on the right
 * only.
 */
public final class SmallScripBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group sets its visibility on every view it references; groupRight works
     * the same way for its own views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupLeft;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupRight;

    @NonNull
    public final android.widget.TextView tvLabelLeft;

    @NonNull
    public final android.widget.LinearLayout llVoiceLeft;

    @NonNull
    public final com.garrovia.chat.im.widget.VoicePlayView voicePlayLeft;

    @NonNull
    public final android.widget.TextView tvVoiceLengthLeft;

    @NonNull
    public final android.widget.TextView tvContentLeft;

    @NonNull
    public final android.widget.TextView tvLabelRight;

    @NonNull
    public final android.widget.LinearLayout bubbleRight;

    @NonNull
    public final android.widget.LinearLayout llVoiceRight;

    @NonNull
    public final com.garrovia.chat.im.widget.VoicePlayView voicePlayRight;

    @NonNull
    public final android.widget.TextView tvVoiceLengthRight;

    @NonNull
    public final android.widget.TextView tvContentRight;

    /** The same view as bubbleRight, under the name some holders use. */
    @NonNull
    public final android.widget.LinearLayout contentBgRight;

    /**
     * Takes the thirteen found views; contentBgRight is not a parameter and is filled from
     * bubbleRight.
     */
    private SmallScripBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.Group groupLeft, @NonNull androidx.constraintlayout.widget.Group groupRight, @NonNull android.widget.TextView tvLabelLeft, @NonNull android.widget.LinearLayout llVoiceLeft, @NonNull com.garrovia.chat.im.widget.VoicePlayView voicePlayLeft, @NonNull android.widget.TextView tvVoiceLengthLeft, @NonNull android.widget.TextView tvContentLeft, @NonNull android.widget.TextView tvLabelRight, @NonNull android.widget.LinearLayout bubbleRight, @NonNull android.widget.LinearLayout llVoiceRight, @NonNull com.garrovia.chat.im.widget.VoicePlayView voicePlayRight, @NonNull android.widget.TextView tvVoiceLengthRight, @NonNull android.widget.TextView tvContentRight) {
        this.rootView = rootView;
        this.groupLeft = groupLeft;
        this.groupRight = groupRight;
        this.tvLabelLeft = tvLabelLeft;
        this.llVoiceLeft = llVoiceLeft;
        this.voicePlayLeft = voicePlayLeft;
        this.tvVoiceLengthLeft = tvVoiceLengthLeft;
        this.tvContentLeft = tvContentLeft;
        this.tvLabelRight = tvLabelRight;
        this.bubbleRight = bubbleRight;
        this.llVoiceRight = llVoiceRight;
        this.voicePlayRight = voicePlayRight;
        this.tvVoiceLengthRight = tvVoiceLengthRight;
        this.tvContentRight = tvContentRight;
        // Both fields point at one LinearLayout, so a background or padding set through either
        // name affects the same view.
        this.contentBgRight = bubbleRight;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallScripBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes produce no layout params until it joins a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallScripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, because the inflater would otherwise return parent
        // and bind would cast that instead of the layout root; parent still provides the layout
        // params.
        View root = inflater.inflate(R.layout.item_p2p_message_custom_small_scrip, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallScripBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups run in field order and stop at the first null; id holds the id just
        // tried, so the exception names the earliest missing view, e.g. R.id.bubbleRight when the
        // eight before it are found.
        missingId: {
            id = R.id.groupLeft;
            // findChildViewById searches the root's descendants, not the root, and returns null
            // when nothing has the id or the root is not a ViewGroup.
            androidx.constraintlayout.widget.Group groupLeft = ViewBindings.findChildViewById(rootView, id);
            if (groupLeft == null) {
                break missingId;
            }
            id = R.id.groupRight;
            androidx.constraintlayout.widget.Group groupRight = ViewBindings.findChildViewById(rootView, id);
            if (groupRight == null) {
                break missingId;
            }
            id = R.id.tvLabelLeft;
            android.widget.TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelLeft == null) {
                break missingId;
            }
            id = R.id.llVoiceLeft;
            android.widget.LinearLayout llVoiceLeft = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceLeft == null) {
                break missingId;
            }
            id = R.id.voicePlayLeft;
            // The result is cast to the declared type on assignment, so a view with this id that
            // is not a VoicePlayView throws ClassCastException rather than breaking out.
            com.garrovia.chat.im.widget.VoicePlayView voicePlayLeft = ViewBindings.findChildViewById(rootView, id);
            if (voicePlayLeft == null) {
                break missingId;
            }
            id = R.id.tvVoiceLengthLeft;
            android.widget.TextView tvVoiceLengthLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceLengthLeft == null) {
                break missingId;
            }
            id = R.id.tvContentLeft;
            android.widget.TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvContentLeft == null) {
                break missingId;
            }
            id = R.id.tvLabelRight;
            android.widget.TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRight == null) {
                break missingId;
            }
            id = R.id.bubbleRight;
            android.widget.LinearLayout bubbleRight = ViewBindings.findChildViewById(rootView, id);
            if (bubbleRight == null) {
                break missingId;
            }
            id = R.id.llVoiceRight;
            android.widget.LinearLayout llVoiceRight = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceRight == null) {
                break missingId;
            }
            id = R.id.voicePlayRight;
            com.garrovia.chat.im.widget.VoicePlayView voicePlayRight = ViewBindings.findChildViewById(rootView, id);
            if (voicePlayRight == null) {
                break missingId;
            }
            id = R.id.tvVoiceLengthRight;
            android.widget.TextView tvVoiceLengthRight = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceLengthRight == null) {
                break missingId;
            }
            id = R.id.tvContentRight;
            android.widget.TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
            if (tvContentRight == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new SmallScripBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupLeft, groupRight, tvLabelLeft, llVoiceLeft, voicePlayLeft, tvVoiceLengthLeft, tvContentLeft, tvLabelRight, bubbleRight, llVoiceRight, voicePlayRight, tvVoiceLengthRight, tvContentRight);
        }
        // getResourceName yields the missing id's package:type/entry name for the message, and
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
