/*
 * Binds a red-packet text message. It shows the right-hand group for the user's own messages or
 * the left-hand group otherwise, and copies customBean's title into that side's title view.
 * findViews must run first to set the lateinit binding.
 */
package com.garrovia.chat.im.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.R
import app.binding2.RedPacketBinding

class RedPacketTextViewHolder(view: View) : MessageViewHolder(view) {

    lateinit var binding: RedPacketBinding

    override fun getLayoutId() = R.layout.item_p2p_message_content_custom_text_redpacket

    override fun getContentMargin() = 0

    override fun findViews() {
        binding = RedPacketBinding.bind(viewImpl)
    }

    override fun bindMessageContent(messageInfo: ImMessageInfo?, position: Int) {
        messageInfo?.let {
            if (messageInfo.isSelf) {
                binding.groupRight.visibility = ViewGroup.VISIBLE
                binding.groupLeft.visibility = ViewGroup.GONE
                // With no customBean, the title text is set to null, which a TextView shows as
                // empty.
                binding.titleRight.text = messageInfo.customBean?.title
            } else {
                binding.groupRight.visibility = ViewGroup.GONE
                binding.groupLeft.visibility = ViewGroup.VISIBLE
                binding.titleLeft.text = messageInfo.customBean?.title
            }
        }
    }

    override fun bubbleBackground(self: Boolean) = 0
}
