/*
 * Selector that gives a conversation's userId as its sort key, usable with compareBy.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.net.entity.ImRecentConversation

object SortByUserId : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(msg: ImRecentConversation): Comparable<*>? {
        return msg.userId
    }

}
