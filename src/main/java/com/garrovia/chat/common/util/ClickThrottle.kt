/*
 * Tells a rapid repeat click from a new one: a click within the window of the previous one is
 * rapid. lastValue holds the id of the view clicked last, so a caller can limit the check to the
 * same view.
 */
package com.garrovia.chat.common.util

import android.os.SystemClock

object ClickThrottle {
    private const val DEFAULT_WINDOW_MS = 500L

    private var lastClickTime = 0L

    var lastValue: Int = 0

    fun isRapidClick(): Boolean = isRapidClickWithin(DEFAULT_WINDOW_MS)

    fun isRapidClickWithin(windowMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val rapid = now - lastClickTime < windowMs
        lastClickTime = now
        return rapid
    }
}
