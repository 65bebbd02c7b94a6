/* Stand-in for XPopup's XPopupImageLoader: builds the page views of the image viewer. */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;
import java.io.File;

public interface XPopupImageLoader {
    /** Returns the page view for position; progressBar sits over it until the loader hides it. */
    View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshot, ProgressBar progressBar);

    /** Loads a quick preview of uri into snapshot, taken from srcView where that helps. */
    void loadSnapshot(Object uri, PhotoView snapshot, ImageView srcView);

    File getImageFile(Context context, Object uri);
}
