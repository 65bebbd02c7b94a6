/*
 * Sort key on a conversation's timestamp; in ascending order, smaller timestamps come first.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImRecentConversation

internal object SortByTimestamp : (ImRecentConversation) -> Comparable<*>? {

    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? {
        return sortIt.timestamp
    }
}
