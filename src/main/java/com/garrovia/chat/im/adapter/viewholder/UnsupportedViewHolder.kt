/*
 * Used as the fallback holder for every message type the factory cannot map. It reuses the text
 * message layout and always shows a fixed upgrade prompt, whatever the message contains.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

/**
 * 当前版本不支持的消息类型
 *
 */
class UnsupportedViewHolder(view: View) : MessageViewHolder(view) {

    var textView: TextView? = null

    @SuppressLint("SetTextI18n")
    override fun bindMessageContent(message: ImMessageInfo?, position: Int) {
        // The bubble text color still depends on the message, even though the text does not.
        textView?.let { it.setBubbleTextColor(message) }
        textView?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_content_text
    }

    override fun findViews() {
        textView = contentView?.findViewById(R.id.tv_msg_body)
    }
}
