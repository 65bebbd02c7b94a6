/*
 * Binds the item_store_share layout, rooted at a ConstraintLayout, to five typed child views. bind
 * finds each by id in field order and builds the binding only when all are present, throwing with
 * the first missing id otherwise. inflate creates the tree, optionally attaches it to parent, then
 * calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.home.R;

public final class ItemStoreShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PortraitView ivPortrait;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvIntimacy;
    @NonNull
    public final TextView tvNickName;
    /**
     * Held as a plain View, so bind does not cast the view with id viewOnline, and any view class
     * satisfies it.
     */
    @NonNull
    public final View viewOnline;

    public ItemStoreShareBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView ivPortrait, @NonNull ImageView ivVip, @NonNull TextView tvIntimacy, @NonNull TextView tvNickName, @NonNull View viewOnline) {
        this.rootView = rootView;
        this.ivPortrait = ivPortrait;
        this.ivVip = ivVip;
        this.tvIntimacy = tvIntimacy;
        this.tvNickName = tvNickName;
        this.viewOnline = viewOnline;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStoreShareBinding bind(@NonNull View rootView) {
        // ivPortrait must be a PortraitView; a different view class under this id fails the cast
        // with ClassCastException.
        int id = R.id.ivPortrait;
        PortraitView portraitView = (PortraitView) ViewBindings.findChildViewById(rootView, id);
        if (portraitView != null) {
            id = R.id.ivVip;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.tvIntimacy;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tvNickName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.viewOnline;
                        View view = ViewBindings.findChildViewById(rootView, id);
                        if (view != null) {
                            // All five were found. The two TextViews are passed tvIntimacy then
                            // tvNickName, matching constructor order, and the root cast requires a
                            // ConstraintLayout.
                            return new ItemStoreShareBinding((ConstraintLayout) rootView, portraitView, imageView, textView, textView2, view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoreShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the new root for bind. Attaching happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_store_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
