/*
 * Renders a plain text message in the chat body TextView. It sets a white or dark text color
 * depending on who sent the message, then lets setBubbleTextColor adjust it. MessageTextRenderer
 * then draws the message's extra as text.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R
import text.MessageTextRenderer

class TextViewHolder(view: View) : MessageViewHolder(view) {

    var textView: TextView? = null

    override fun bindMessageContent(message: ImMessageInfo?, position: Int) {
        if (message?.isSelf == true) {
            textView?.setTextColor(BaseApplication.getInstance().getColor(R.color.white))
        } else {
            textView?.setTextColor(BaseApplication.getInstance().getColor(R.color.color_333333))
        }
        // Runs after the sender-based color, so it can override that color.
        textView?.let { it.setBubbleTextColor(message) }
        // Uses a fixed Chinese error text when the message or its extra is null. This local value
        // shadows the message parameter.
        val message = message?.extra?.toString() ?: "抱歉，消息解析错误"
        //消息文本处理
        MessageTextRenderer.render(textView!!, message, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_content_text
    }

    override fun findViews() {
        textView = contentView?.findViewById(R.id.tv_msg_body)
    }
}
