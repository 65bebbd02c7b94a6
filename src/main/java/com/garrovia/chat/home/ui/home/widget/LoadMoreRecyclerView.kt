/*
 * A RecyclerView that calls a listener when scrolling stops with the first item fully on screen,
 * so more content can be loaded above the list. The listener is set through setOnLoadMoreListener,
 * and scrollToBottom jumps to the last adapter item.
 */
package com.garrovia.chat.home.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context!!, attrs, defStyle) {

    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun scrollToBottom() {
        if (adapter != null) {
            scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取当前可见的 item 范围
            val layoutManager = layoutManager as LinearLayoutManager
            // When idle, this needs a LinearLayoutManager and an adapter, or the cast or adapter!!
            // throws. Only fully visible positions count, so a partly shown first row does not
            // trigger; with no fully visible row, both positions are -1 and nothing fires.
            // Example: 20 items with rows 0 to 7 fully shown gives 8 < 20, so onLoadMore fires; if
            // all 20 fit, it does not.
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            // 如果滚动到了第一项且列表未全部可见，触发加载更多回调
            if (firstVisibleItemPosition == 0 && lastVisibleItemPosition - firstVisibleItemPosition + 1 < adapter!!.itemCount) {
                // The position passed is always 0.
                onLoadMoreListener?.onLoadMore(0) // 触发加载更多
            }
        }
    }

    // 设置加载更多监听器
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore(position: Int)
    }
}
