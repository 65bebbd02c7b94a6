/*
 * Builds a text message from the input and sends it to the chat user with type 1 and the degree
 * icon, which is empty when absent.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.util.im.ChatMessageInfoUtil

/** 发送文本消息。 */
internal class SendTextListener(private val f: MessageFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        val info = ChatMessageInfoUtil.buildTextMessage(msg)
        f.viewModel.sendImMessage(f.imBean?.userId!!, info, 1, degreeIcon = f.chatResponse?.degreeIcon.orEmpty())
    }
}
