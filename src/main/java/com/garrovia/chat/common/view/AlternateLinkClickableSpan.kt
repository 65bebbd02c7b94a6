/*
 * Behaves like LinkClickableSpan, but a non-empty url goes to RouterManager.parseRouter2Page
 * instead. A colorRes of 0 selects color_007AFF with no underline. Any other resource colors the
 * link and underlines it.
 */
package com.garrovia.chat.common.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.RouterManager

class AlternateLinkClickableSpan(val url: String?, val colorRes: Int = 0) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null or empty url makes the tap do nothing.
        if (!url.isNullOrEmpty()) {
            RouterManager.parseRouter2Page(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        val color = if (colorRes != 0) colorRes else R.color.color_007AFF
        ds.color = BaseApplication.instance.getColor(color)//设置文字颜色
        ds.isUnderlineText = colorRes != 0//仅自定义颜色时显示下划线
    }
}
