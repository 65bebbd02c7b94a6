/* Stand-in for BackgroundLibrary's BLView: a View that draws its bl_* attributes as its background. */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import com.noober.background.BLBackground;

public class BLView extends android.view.View {

    public BLView(Context context) {
        this(context, null);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLBackground.apply(this, attrs);
    }
}
