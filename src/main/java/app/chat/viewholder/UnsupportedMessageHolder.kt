/*
 * Handles message kinds the app cannot display: it reuses the plain text layout, colours the body
 * for the message's side, and always shows a fixed notice asking the user to update the app from
 * the store.
 */
package app.chat.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.extension.setBubbleTextColor
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R

class UnsupportedMessageHolder(view: View) : BubbleMessageHolder(view) {
    var bodyText: TextView? = null

    override fun getLayoutRes(): Int =
        R.layout.item_p2p_message_content_text

    override fun bindViews() {
        bodyText = containerView?.findViewById(R.id.tv_msg_body)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        bodyText?.setBubbleTextColor(info)
        bodyText?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }
}
