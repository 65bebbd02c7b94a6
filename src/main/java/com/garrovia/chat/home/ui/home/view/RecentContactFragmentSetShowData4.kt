/*
 * Maps a conversation to unreadCount > 0, and since false orders before true, an ascending sort
 * places fully read conversations ahead of unread ones.
 */
package com.garrovia.chat.home.ui.home.view

import com.garrovia.chat.common.net.entity.ImRecentConversation
import kotlin.jvm.internal.Lambda

// Sort key: whether the conversation has unread messages
internal object RecentContactFragmentSetShowData4 : Lambda<Comparable<*>?>(1),
    Function1<ImRecentConversation, Comparable<*>?> {
    override fun invoke(it: ImRecentConversation): Comparable<*>? {
        return it.unreadCount > 0
    }
}
