/*
 * Keeps a web page's input above the soft keyboard in a full-screen activity: whenever the visible
 * part of the window changes, the content view's height is set to that visible height.
 */
package com.garrovia.chat.common.util

import android.app.Activity
import android.graphics.Rect
import android.widget.FrameLayout

object WebUtil {

    fun attach(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child = content.getChildAt(0) ?: return
        var lastHeight = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            child.getWindowVisibleDisplayFrame(r)
            val visible = r.bottom
            if (visible != lastHeight && visible > 0) {
                child.layoutParams = child.layoutParams.apply { height = visible }
                child.requestLayout()
                lastHeight = visible
            }
        }
    }
}
