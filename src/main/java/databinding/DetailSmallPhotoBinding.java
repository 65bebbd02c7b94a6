/*
 * Wraps the item_detail_small_photo layout, whose two ImageViews are located by bind and exposed
 * as firstImage and playIcon alongside the root. Both inflate overloads end in bind, so an
 * instance exists only when both views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.home.R;

/**
 * 详情中的视频、图片小图
 */
public final class DetailSmallPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view with id iv_video_first; the field names here differ from the layout ids.
     */
    @NonNull
    public final ImageView firstImage;

    /**
     * Holds the view with id iv_video_play.
     */
    @NonNull
    public final ImageView playIcon;

    public DetailSmallPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView playIcon) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSmallPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSmallPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since the inflater is told not to attach
        // and addView is called directly.
        View root = inflater.inflate(R.layout.item_detail_small_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSmallPhotoBinding bind(@NonNull View rootView) {

        int id;
        // The id of the lookup in progress is kept so that a break reports the missing view;
        // iv_video_first is checked before iv_video_play.
        missingId:
        {
            id = R.id.iv_video_first;
            ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoFirst == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            return new DetailSmallPhotoBinding((ConstraintLayout) rootView, ivVideoFirst, ivVideoPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
