/* Stand-in for BackgroundLibrary's BLFrameLayout: a FrameLayout that draws its bl_* attributes as its background. */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import com.noober.background.BLBackground;

public class BLFrameLayout extends android.widget.FrameLayout {

    public BLFrameLayout(Context context) {
        this(context, null);
    }

    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLBackground.apply(this, attrs);
    }
}
