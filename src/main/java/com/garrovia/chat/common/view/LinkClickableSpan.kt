/*
 * A text span that routes its url through RouterManager.parseRouter when tapped and ignores taps
 * when url is null or empty. A colorRes of 0 means the default color_007AFF with no underline. Any
 * other resource becomes the link color and is underlined.
 */
package com.garrovia.chat.common.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.RouterManager

class LinkClickableSpan(val url: String?, val colorRes: Int = 0) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (!url.isNullOrEmpty()) {
            RouterManager.parseRouter(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // 0 is the sentinel for no custom color, which is also the constructor default.
        val color = if (colorRes != 0) colorRes else R.color.color_007AFF
        ds.color = BaseApplication.instance.getColor(color)//设置文字颜色
        ds.isUnderlineText = colorRes != 0//仅自定义颜色时显示下划线
    }
}
