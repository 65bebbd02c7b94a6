/*
 * Predicate that keeps a message when its TIM message ID is in the given list, or when its msgType
 * is -1000 whatever its ID.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImMessageInfo

internal class MessageIdFilter(
    private val ids: List<String>,
) : (ImMessageInfo) -> Boolean {

    override fun invoke(it: ImMessageInfo): Boolean {
        // A null timMessage gives a null ID, which the non-null ID list never contains, so such
        // messages pass only through the msgType test.
        return ids.contains(it.timMessage?.msgID) || it.msgType == -1000
    }
}
