/* Stand-in for PhotoView's OnMatrixChangedListener: told the displayed rect after each zoom or pan. */
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
