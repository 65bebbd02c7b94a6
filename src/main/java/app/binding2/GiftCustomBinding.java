/* View binding for layout item_p2p_message_content_custom_gift2.xml: one field per view with an id, named after the id. */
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
 * Pairs a FrameLayout root with two mirrored sets of five views: a LinearLayout for each side
 * holding an icon, title, price and number view. Unlike CustomGiftBinding it has no alias fields,
 * so each view has exactly one field.
 */
public final class GiftCustomBinding implements ViewBinding {
    /**
     * Its type is the cast target in bind: the layout's root element must be a FrameLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.LinearLayout layoutLeft;

    @NonNull
    public final android.widget.ImageView ivGiftIconLeft;

    @NonNull
    public final android.widget.TextView tvGiftTitleLeft;

    @NonNull
    public final android.widget.TextView tvGiftPriceLeft;

    @NonNull
    public final android.widget.TextView tvGiftNumberLeft;

    @NonNull
    public final android.widget.LinearLayout layoutRight;

    @NonNull
    public final android.widget.ImageView ivGiftIconRight;

    @NonNull
    public final android.widget.TextView tvGiftTitleRight;

    @NonNull
    public final android.widget.TextView tvGiftPriceRight;

    @NonNull
    public final android.widget.TextView tvGiftNumberRight;

    /**
     * Only bind calls this, and only once all ten child lookups are non-null. Parameter order must
     * match both the argument list in bind and the field order.
     */
    private GiftCustomBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout layoutLeft, @NonNull android.widget.ImageView ivGiftIconLeft, @NonNull android.widget.TextView tvGiftTitleLeft, @NonNull android.widget.TextView tvGiftPriceLeft, @NonNull android.widget.TextView tvGiftNumberLeft, @NonNull android.widget.LinearLayout layoutRight, @NonNull android.widget.ImageView ivGiftIconRight, @NonNull android.widget.TextView tvGiftTitleRight, @NonNull android.widget.TextView tvGiftPriceRight, @NonNull android.widget.TextView tvGiftNumberRight) {
        this.rootView = rootView;
        this.layoutLeft = layoutLeft;
        this.ivGiftIconLeft = ivGiftIconLeft;
        this.tvGiftTitleLeft = tvGiftTitleLeft;
        this.tvGiftPriceLeft = tvGiftPriceLeft;
        this.tvGiftNumberLeft = tvGiftNumberLeft;
        this.layoutRight = layoutRight;
        this.ivGiftIconRight = ivGiftIconRight;
        this.tvGiftTitleRight = tvGiftTitleRight;
        this.tvGiftPriceRight = tvGiftPriceRight;
        this.tvGiftNumberRight = tvGiftNumberRight;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams generated from its layout_ attributes,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose: inflating with attach true would return the parent, not the
        // layout root, and bind needs the root. Attaching happens separately below.
        View root = inflater.inflate(R.layout.item_p2p_message_content_custom_gift2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCustomBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when the block is left early it holds the id that
        // failed.
        int id;
        // Any null lookup breaks to the throw after the block. Views are checked left side first,
        // then right side, so the first missing one in that order is the one named in the error.
        missingId: {
            id = R.id.layoutLeft;
            android.widget.LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }
            id = R.id.ivGiftIconLeft;
            android.widget.ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIconLeft == null) {
                break missingId;
            }
            id = R.id.tvGiftTitleLeft;
            android.widget.TextView tvGiftTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTitleLeft == null) {
                break missingId;
            }
            id = R.id.tvGiftPriceLeft;
            android.widget.TextView tvGiftPriceLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPriceLeft == null) {
                break missingId;
            }
            id = R.id.tvGiftNumberLeft;
            android.widget.TextView tvGiftNumberLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNumberLeft == null) {
                break missingId;
            }
            id = R.id.layoutRight;
            android.widget.LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }
            id = R.id.ivGiftIconRight;
            android.widget.ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIconRight == null) {
                break missingId;
            }
            id = R.id.tvGiftTitleRight;
            android.widget.TextView tvGiftTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTitleRight == null) {
                break missingId;
            }
            id = R.id.tvGiftPriceRight;
            android.widget.TextView tvGiftPriceRight = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPriceRight == null) {
                break missingId;
            }
            id = R.id.tvGiftNumberRight;
            android.widget.TextView tvGiftNumberRight = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNumberRight == null) {
                break missingId;
            }
            // Reached only when every lookup found its view; the root is cast to FrameLayout.
            return new GiftCustomBinding((android.widget.FrameLayout) rootView, layoutLeft, ivGiftIconLeft, tvGiftTitleLeft, tvGiftPriceLeft, tvGiftNumberLeft, layoutRight, ivGiftIconRight, tvGiftTitleRight, tvGiftPriceRight, tvGiftNumberRight);
        }
        // The resource name gives the error a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
