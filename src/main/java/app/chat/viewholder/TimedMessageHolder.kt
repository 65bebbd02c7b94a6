/*
 * Adds an optional timestamp above chat messages and inflates a content layout chosen by the
 * subclass into a shared frame. Construction finds the frame and time label, then initLayout
 * inflates getLayoutRes() and calls bindViews, so subclasses wire their views during the base
 * constructor. bind2 later decides, row by row, whether the timestamp shows.
 */
package app.chat.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.im.R

/**
 * 带上时间的消息 vh
 */
abstract class TimedMessageHolder(view: View) : ChatViewHolder(view) {
    var timeView: TextView? = null
    var contentFrame: FrameLayout? = null
    lateinit var viewImpl: View

    init {
        containerView = view
        contentFrame = view.findViewById(R.id.fl_msg_content)
        timeView = view.findViewById(R.id.tv_item_time)
        initLayout()
    }

    override fun bind2(msg: ImMessageInfo?, position: Int) {
        if (msg == null) {
            return
        }
        // Row 0 always shows its time. Later rows show it only after a gap of at least 120 msgTime
        // units: 1000 then 1130 shows the time, and 1000 then 1100 hides it.
        if (position > 0) {
            val prev = adapter?.getMessage(position - 1)
            if (prev != null) {
                if (msg.msgTime - prev.msgTime >= 2 * 60) {
                    timeView?.visibility = View.VISIBLE
                    timeView?.text = TimeUtils.formatMsgTime(msg.msgTime)
                } else {
                    timeView?.visibility = View.GONE
                }
            } else {
                timeView?.visibility = View.GONE
            }
        } else {
            timeView?.visibility = View.VISIBLE
            timeView?.text = TimeUtils.formatMsgTime(msg.msgTime)
        }
    }

    fun inflateContent(layoutRes: Int) {
        // 时间控件是固定的，所以绑定在外部；内容控见控件有多种，所以放在内部绑定
        if (contentFrame != null && contentFrame!!.childCount == 0) {
            // When given a root, View.inflate attaches the layout to contentFrame and returns
            // contentFrame, so child 0 is the inflated layout. The empty check stops a second
            // inflation.
            val view = View.inflate(itemView.context, layoutRes, contentFrame)
            this.viewImpl = (view as ViewGroup).getChildAt(0)
        }
        bindViews()
    }

    fun initLayout() {
        if (getLayoutRes() != 0) {
            inflateContent(getLayoutRes())
        }
    }

    abstract fun getLayoutRes(): Int

    abstract fun bindViews()
}
