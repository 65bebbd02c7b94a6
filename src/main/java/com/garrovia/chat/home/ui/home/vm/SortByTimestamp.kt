/*
 * Selector that returns a conversation's timestamp as its sort key, in the shape Kotlin's
 * compareBy expects.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.net.entity.ImRecentConversation

object SortByTimestamp : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(msg: ImRecentConversation): Comparable<*>? {
        return msg.timestamp
    }
}
