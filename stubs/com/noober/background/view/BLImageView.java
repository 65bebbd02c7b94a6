/* Stand-in for BackgroundLibrary's BLImageView: a ImageView that draws its bl_* attributes as its background. */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import com.noober.background.BLBackground;

public class BLImageView extends androidx.appcompat.widget.AppCompatImageView {

    public BLImageView(Context context) {
        this(context, null);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLBackground.apply(this, attrs);
    }
}
