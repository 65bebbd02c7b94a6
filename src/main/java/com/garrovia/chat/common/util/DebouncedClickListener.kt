/*
 * A click listener that lets one click through per window (ClickThrottle's rapid-click rule):
 * a click that comes too soon after the previous one is dropped. Subclasses override
 * onDebounceClick or onNonDoubleClick; a click that gets through reaches both.
 */
package com.garrovia.chat.common.util

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(private val windowMs: Long = 500L) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < windowMs) return
        lastClickTime = now
        onDebounceClick(v)
        onNonDoubleClick(v)
    }

    open fun onDebounceClick(v: View?) {
    }

    open fun onNonDoubleClick(v: View?) {
    }
}
