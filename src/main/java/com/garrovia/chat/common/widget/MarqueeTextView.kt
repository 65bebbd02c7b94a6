/*
 * Makes a TextView report itself as focused while the marquee is enabled, so marquee scrolling
 * runs without real focus. setMarqueeEnable switches ellipsize between MARQUEE and END and ignores
 * repeated values.
 */
package com.garrovia.chat.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

//文本框跑马灯扩展
class MarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var marqueeEnabled = true

    fun setMarqueeEnable(enable: Boolean) {
        if (marqueeEnabled == enable){
            return
        }
        marqueeEnabled = enable
        ellipsize = if (marqueeEnabled) {
            TextUtils.TruncateAt.MARQUEE
        } else {
            TextUtils.TruncateAt.END
        }
        // Notifies the view of a focus change so the marquee starts or stops immediately.
        onWindowFocusChanged(marqueeEnabled)
    }

    override fun isFocused(): Boolean {
        return marqueeEnabled
    }
}
