/*
 * Shows a plain text message: bindViews finds the body TextView, and bindContent colours it for
 * the message's side and passes the string form of extra to MessageTextRenderer.
 */
package app.chat.viewholder

import android.view.View
import android.widget.TextView
import app.text.MessageTextRenderer
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

class TextMessageHolder(view: View) : BubbleMessageHolder(view) {

    var bodyText: TextView? = null

    override fun getLayoutRes(): Int =
        R.layout.item_p2p_message_content_text

    override fun bindViews() {
        bodyText = containerView?.findViewById(R.id.tv_msg_body)
    }

    override fun bindContent(info: ImMessageInfo?, position: Int) {
        bodyText?.setBubbleTextColor(info)
        // A null message or a null extra shows a fixed parse-error notice instead.
        val extra = info?.extra?.toString() ?: "抱歉，消息解析错误"
        MessageTextRenderer.render(bodyText!!, extra, false)
    }
}
