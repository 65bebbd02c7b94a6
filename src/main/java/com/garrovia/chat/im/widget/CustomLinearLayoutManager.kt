/*
 * A LinearLayoutManager with two switches: a vertical flag that can only restrict scrolling, and a
 * horizontal flag that can only force it on. Its layout pass also catches exceptions.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager : LinearLayoutManager {
    /**
     * 上下滑动是否可用
     */
    private var verticalScrollEnabled = true

    /**
     * 左右滑动是否可用
     */
    private var horizontalScrollForced = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun setVerticalScrollEnabled(flag: Boolean) {
        this.verticalScrollEnabled = flag
    }

    fun isVerticalScrollEnabled(): Boolean {
        return verticalScrollEnabled
    }

    /**
     * 上下滑动是否可用
     */
    override fun canScrollVertically(): Boolean {
        //true表示可以滑动
        return verticalScrollEnabled && super.canScrollVertically()
    }

    fun setHorizontalScrollEnabled(flag: Boolean) {
        this.horizontalScrollForced = flag
    }

    fun isHorizontalScrollEnabled(): Boolean {
        return horizontalScrollForced
    }

    /**
     * 左右滑动是否可用
     */
    override fun canScrollHorizontally(): Boolean {
        if (horizontalScrollForced) {
            return true
        }
        return super.canScrollHorizontally()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Any exception from the parent layout is printed and not rethrown to the caller.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
