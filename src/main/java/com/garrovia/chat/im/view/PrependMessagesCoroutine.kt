/*
 * Suspendable step that inserts loaded history at the front of messageList. It then notifies the
 * adapter from index 0 with the size of newMessages, not the size of messages.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImMessageInfo

internal class PrependMessagesCoroutine(
    private val fragment: MessageFragment,
    private val messages: List<ImMessageInfo>,
    private val newMessages: List<ImMessageInfo>,
) {

    suspend operator fun invoke() {
        fragment.messageList.addAll(0, messages)

        fragment.messageAdapter?.onRangeChanged(0, newMessages.size)
    }
}
