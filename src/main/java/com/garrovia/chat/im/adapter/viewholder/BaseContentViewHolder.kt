/*
 * Base for message rows. The constructor finds the shared frame, time header and bottom views,
 * then inflates the subclass content layout into the frame and calls findViews. getLayoutId and
 * findViews therefore run inside the base constructor, before the subclass's own property
 * initializers. bindMessage only decides whether the time header is shown, comparing msgTime with
 * the row above.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.im.R

/**
 * 消息的通用内容ViewHolder
 */
abstract class BaseContentViewHolder(view: View) : BaseMessageViewHolder(view) {

    lateinit var viewImpl: View
    var contentFrame: FrameLayout? = null

    var timeText: TextView? = null
    var goldText: TextView? = null
    var bottomText: TextView? = null

    init {
        contentView = view
        contentFrame = view.findViewById(R.id.fl_msg_content)
        // 通用头布局
        timeText = view.findViewById(R.id.tv_item_time)
        // 通用底部布局
        goldText = view.findViewById(R.id.tv_gold)
        bottomText = view.findViewById(R.id.tv_bottom)
        loadContentLayout()
    }

    /*
    * 通用布局
    */
    override fun bindMessage(item: ImMessageInfo?, position: Int) {

        if (item == null) return

        if (position > 0) {
            // position is the message index, but getMessage takes an adapter position, so the
            // row above is this.position - 1.
            @Suppress("DEPRECATION")
            val lastItem = adapter?.getMessage(this.position - 1)
            if (lastItem != null) {
                // 间隔大于2分钟显示时间
                if (item.msgTime - lastItem.msgTime >= 120) {
                    timeText?.visibility = View.VISIBLE
                    timeText?.text = TimeUtils.formatTime(item.msgTime)
                } else {
                    timeText?.visibility = View.GONE
                }
            } else {
                // With no message above, the header stays hidden.
                timeText?.visibility = View.GONE
            }
        } else {
            // The first row always shows its time.
            timeText?.visibility = View.VISIBLE
            timeText?.text = TimeUtils.formatTime(item.msgTime)
        }

    }

    fun loadContentLayout() {
        // A layout id of 0 skips both inflation and findViews.
        if (getLayoutId() != 0) {
            inflateContent(getLayoutId())
        }
    }

    /**
     * 加载内容布局
     */
    fun inflateContent(layoutRes: Int) {
        // View.inflate with a root attaches the layout and returns the frame, so its child 0 is
        // the new content view; a frame with children is not inflated again.
        if (contentFrame != null && contentFrame?.childCount == 0) {
            viewImpl = (View.inflate(rootView.context, layoutRes, contentFrame) as ViewGroup).getChildAt(0)
        }
        findViews()
    }

    /**
     * 内容布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * findViews，一定要override
     */
    abstract fun findViews()
}
