/*
 * A smooth scroller that brings the target item to the list's top edge at a fixed speed.
 */
package com.garrovia.chat.home.ui.home.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/** 将目标项滚动到顶部的 smooth scroller。 */
internal class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * This works out to 150 ms per inch. At 480 dpi that is about 0.31 ms per pixel, so a
     * 1000-pixel scroll takes roughly 310 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float = 150f / displayMetrics!!.densityDpi

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
