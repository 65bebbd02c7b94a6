/*
 * Sort key on whether a conversation has unread messages; since false sorts before true, ascending
 * order puts unread ones last.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImRecentConversation

internal object SortByUnreadCount : (ImRecentConversation) -> Comparable<*>? {

    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? {
        return sortIt.unreadCount > 0
    }
}
