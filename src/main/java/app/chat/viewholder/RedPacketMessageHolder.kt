/*
 * Renders a red-packet message by showing the right-hand group for sent messages or the left-hand
 * group for received ones, and by putting customBean's title into that side's title view. The
 * binding must come from bindViews before bindContent runs.
 */
package app.chat.viewholder

import android.view.View
import app.binding2.RedPacketBinding
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

/**
 * 红包消息
 */
class RedPacketMessageHolder(view: View) : BubbleMessageHolder(view) {

    lateinit var binding: RedPacketBinding

    override fun getLayoutRes(): Int =
        R.layout.item_p2p_message_content_custom_text_redpacket
    override fun getSideMargin(): Int =
        0

    override fun bindViews() {
        this.binding = RedPacketBinding.bind(viewImpl)
    }

    override fun bindContent(info: ImMessageInfo?, position: Int) {
        // Only the visible side's title is written; a null customBean sets it to null, which the
        // TextView shows as empty.
        if (null == info) return
        if (info.isSelf) {
            this.binding.groupRight.visibility = View.VISIBLE
            this.binding.groupLeft.visibility = View.GONE
            this.binding.tvTitleRight.text = info.customBean?.title
        } else {
            this.binding.groupRight.visibility = View.GONE
            this.binding.groupLeft.visibility = View.VISIBLE
            this.binding.tvTitleLeft.text = info.customBean?.title
        }
    }

    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }
}
