/* Stand-in for BackgroundLibrary's BLLinearLayout: a LinearLayout that draws its bl_* attributes as its background. */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import com.noober.background.BLBackground;

public class BLLinearLayout extends android.widget.LinearLayout {

    public BLLinearLayout(Context context) {
        this(context, null);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLBackground.apply(this, attrs);
    }
}
