/*
 * Stand-in for XPopup's SmartGlideImageLoader: image viewer pages as PhotoViews that Glide loads;
 * a tap closes the viewer and a long press goes to the viewer's long-press listener.
 */
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {

    @Override
    public View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshot, ProgressBar progressBar) {
        PhotoView photoView = new PhotoView(popupView.getContext());
        photoView.setOnClickListener(v -> popupView.dismiss());
        photoView.setOnLongClickListener(v -> {
            if (popupView.longPressListener != null) popupView.longPressListener.onLongPressed(popupView, position);
            return false;
        });
        // Loads straight into the PhotoView and leaves progressBar and snapshot untouched;
        // XPopup's loader downloads the file first, shows progress and uses a subsampling view for
        // very large images.
        Glide.with(photoView).load(uri).into(photoView);
        return photoView;
    }

    @Override
    public void loadSnapshot(Object uri, PhotoView snapshot, ImageView srcView) {
        Glide.with(snapshot).load(uri).override(Target.SIZE_ORIGINAL).into(snapshot);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
