/*
 * Holds typed references to the views of the item_commend_small_photo layout. inflate builds the
 * view tree and hands it to bind, which finds the single required ImageView and wraps it together
 * with the root. Callers reach the root through getRoot and the image through photoIv, and a
 * layout lacking photoIv fails at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

/**
 * 推荐小图 item
 */
public final class CommendSmallPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView photoIv;

    public CommendSmallPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photoIv) {
        this.rootView = rootView;
        this.photoIv = photoIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommendSmallPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommendSmallPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater uses parent only for layout params, and attaching is
        // done separately; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_commend_small_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommendSmallPhotoBinding bind(@NonNull View rootView) {

        int id = R.id.photoIv;
        ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
        // A null result means the layout lacks this id, so the message carries its full resource
        // name.
        if (photoIv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // The cast assumes the root is a RelativeLayout; any other root type throws
        // ClassCastException.
        return new CommendSmallPhotoBinding((RelativeLayout) rootView, photoIv);
    }
}
