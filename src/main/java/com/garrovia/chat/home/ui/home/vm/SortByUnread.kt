/*
 * Sort key that is true when a conversation has any unread messages; Boolean ordering puts false
 * before true.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.net.entity.ImRecentConversation

/**
 * 是否有未读消息
 */
object SortByUnread : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(msg: ImRecentConversation): Comparable<*>? {
        return msg.unreadCount > 0
    }
}
