/*
 * A chat-list RecyclerView that reports when it settles at the top holding more items than fit on
 * screen. It also closes the panel or keyboard through an optional PanelSwitchHelper for every
 * touch except cancel, and offers bottom checks and scrolling. The page scroll depends on CustomLinearLayoutManager to allow
 * horizontal movement for a moment.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.util.DisplayUtil
import com.effective.android.panel.PanelSwitchHelper

class AutoHidePanelRecyclerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context!!, attrs, defStyle) {
    private var panelSwitchHelper: PanelSwitchHelper? = null

    /**
     * True when the last completely visible item is at or past the last attached child. For
     * example, first visible 10 with 5 children needs position 14 or more; without a
     * LinearLayoutManager it returns false.
     */
    fun isAtBottom(): Boolean {
        val layoutManager = layoutManager as LinearLayoutManager? ?: return false
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        return lastVisibleItemPosition >= layoutManager.findFirstVisibleItemPosition() + visibleItemCount - 1
    }

    fun scrollToBottom() {
        adapter?.let {
            scrollToPosition(it.itemCount - 1)
        }
    }

    fun smoothScrollByPage() {
        if (layoutManager is CustomLinearLayoutManager) {
            val manager = layoutManager as CustomLinearLayoutManager
            // allow horizontal scrolling only while this scroll is started
            manager.setHorizontalScrollEnabled(true)
            // Moves twice the screen height along x and one screen height along y. The flag is
            // cleared as soon as the call returns.
            val xOffset = DisplayUtil.getScreenHeight(context)*2
            smoothScrollBy(xOffset, DisplayUtil.getScreenHeight(context))
            manager.setHorizontalScrollEnabled(false)
        }
    }

    fun setPanelSwitchHelper(panelSwitchHelper: PanelSwitchHelper?) {
        this.panelSwitchHelper = panelSwitchHelper
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        //检查是否滚动到了顶部
        if (state == SCROLL_STATE_IDLE) {
            val layoutManager = layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            //判断是否滑动到列表顶部并且没有铺满整个列表
            if (firstCompletelyVisibleItemPosition == 0
                && lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition + 1 < adapter!!.itemCount
            ) {
                //加载更多数据
                onLoadMoreListener?.onLoadMore(0)
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Runs before the normal touch handling, on every action except cancel.
        if (panelSwitchHelper != null && e.action != MotionEvent.ACTION_CANCEL) {
            panelSwitchHelper!!.hookSystemBackByPanelSwitcher()
        }
        return super.onTouchEvent(e)
    }

    interface OnLoadMoreListener {
        fun onLoadMore(itemCount: Int)
    }

    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }
}
