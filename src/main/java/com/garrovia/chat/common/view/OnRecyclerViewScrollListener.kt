/*
 * Works out how far the user has scrolled through a RecyclerView and fires one of two callbacks.
 * onScrolled keeps lastVisiblePosition up to date for whichever layout manager is attached.
 * onScrollStateChanged then compares that position with the item count. Coming to rest on the last
 * item calls onNegative and then onBottomAction. Starting a drag within ten items of the end calls
 * onPositive and then onPreloadedAction.
 */
package com.garrovia.chat.common.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Recyclerview 触底追加 ActionCallback
 */
open class OnRecyclerViewScrollListener(
    val onBottomAction: () -> Unit = {},
    val onPreloadedAction: () -> Unit = {}
) : RecyclerView.OnScrollListener(), ActionCallback {

    // Starts at 0, so a state change before any onScrolled call judges position 0.
    private var lastVisiblePosition: Int = 0
    // Buffer for the staggered case, allocated once with one slot per span and reused on every
    // scroll.
    private var lastPositions: IntArray? = null
    // Resolved on the first onScrolled and kept afterwards. Being public, it can also be preset.
    var layoutManagerType: LAYOUT_MANAGER_TYPE? = null

    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    enum class LAYOUT_MANAGER_TYPE {
        LINEAR, GRID, STAGGERED_GRID
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //停止滚动
        scrollState = newState
        val layoutManager = recyclerView.layoutManager!!
        val count = layoutManager.itemCount;

        // With 20 items, coming to rest with position 19 visible passes 19 >= 19. The childCount
        // guard stops an empty list from firing, since 0 >= -1 would otherwise hold.
        if ((layoutManager.childCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= count - 1)) {
            onNegative()
        }

        //处于滚动状态 移动
        if ((layoutManager.childCount > 0 && scrollState == RecyclerView.SCROLL_STATE_DRAGGING && lastVisiblePosition >= count - 10)) {
            // Fires each time a drag begins near the end. For example, with 50 items and position
            // 42 visible, 42 >= 40 passes, so repeated drags call it again.
            onPositive()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager

        //init layoutManagerType
        if (layoutManagerType == null) {
            // A null layout manager falls to the else branch and throws.
            when (layoutManager) {
                is LinearLayoutManager -> layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR
                is GridLayoutManager -> layoutManagerType = LAYOUT_MANAGER_TYPE.GRID
                is StaggeredGridLayoutManager -> layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID
                else -> throw RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager")
            }
        }

        //get Pos
        when (layoutManagerType ?: return) {
            LAYOUT_MANAGER_TYPE.LINEAR -> lastVisiblePosition = (layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()

            LAYOUT_MANAGER_TYPE.GRID -> run { lastVisiblePosition = (layoutManager as GridLayoutManager?)!!.findLastVisibleItemPosition() }

            LAYOUT_MANAGER_TYPE.STAGGERED_GRID -> {
                val staggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager?
                if (lastPositions == null) lastPositions = IntArray(staggeredGridLayoutManager!!.spanCount)

                // Fills one last-visible position per span, and the furthest item on screen is the
                // largest of these.
                staggeredGridLayoutManager!!.findLastVisibleItemPositions(lastPositions)
                lastVisiblePosition = findMaxPosition(lastPositions!!)

            }
        }
    }

    // Reads index 0 first, so the array must be non-empty; it holds spanCount entries.
    private fun findMaxPosition(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        lastPositions.forEach { currentPosition ->
            if (currentPosition > max) {
                max = currentPosition
            }
        }
        return max
    }

    override fun onPositive() {
        onPreloadedAction.invoke()
    }

    override fun onNegative() {
       onBottomAction.invoke()
    }
}
