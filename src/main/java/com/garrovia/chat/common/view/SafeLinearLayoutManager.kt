/*
 * A LinearLayoutManager that catches any exception thrown while laying out children, prints its
 * stack trace instead of crashing, and lets callers turn off scrolling on both axes through
 * scrollEnabled.
 */
package com.garrovia.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("WrongConstant")
class SafeLinearLayoutManager(context: Context?, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false)
    : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * When false, both canScroll checks report false whatever the orientation, so the list does
     * not scroll on either axis.
     */
    var scrollEnabled = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
