/*
 * Callable action that sets a message's msgType and status to 531, then asks the adapter, when
 * present, to refresh.
 */
package com.garrovia.chat.im.vm

import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.im.adapter.ChatMessageAdapter

internal class MarkMessageFailedAction(
    private val info: ImMessageInfo,
    private val adapter: ChatMessageAdapter?
) : () -> Unit {
    override fun invoke() {
        info.msgType = 531
        info.status = 531
        adapter?.onRangeChanged(4, 0)
    }
}
