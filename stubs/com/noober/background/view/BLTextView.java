/* Stand-in for BackgroundLibrary's BLTextView: a TextView that draws its bl_* attributes as its background. */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import com.noober.background.BLBackground;

public class BLTextView extends androidx.appcompat.widget.AppCompatTextView {

    public BLTextView(Context context) {
        this(context, null);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BLBackground.apply(this, attrs);
    }
}
