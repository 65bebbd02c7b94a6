/*
 * Shows a chat row with a tip line and a time. The time is first taken from the message's extra,
 * then replaced whenever a String is posted on the UPDATE_1V1_FATE_TIME event bus channel.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

class FateTimeViewHolder(view: View) : BaseContentViewHolder(view) {
    var tipTextView: TextView? = null
    var timeTextView: TextView? = null
    private val fateTimeObserver = Observer<String> { timeTextView?.text = it }

    override fun getLayoutId(): Int {
       return R.layout.item_p2p_message_content_fate_time
    }

    override fun findViews() {
        tipTextView = contentView?.findViewById(R.id.tv_chat_tip)
        timeTextView = contentView?.findViewById(R.id.tvTime)
        // The observer is registered while this holder's view is attached, so each later post rewrites the
        // time of whichever message this holder is showing at that moment.
        contentView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                LiveEventBus.get<String>("UPDATE_1V1_FATE_TIME").observeForever(fateTimeObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                LiveEventBus.get<String>("UPDATE_1V1_FATE_TIME").removeObserver(fateTimeObserver)
            }
        })
        goldText?.visibility = View.GONE
    }

    override fun bindMessage(message: ImMessageInfo?, position: Int) {
        timeTextView?.text = "${message?.extra}"
    }

}
