/*
 * Function object that maps a recent conversation to its userId, for use as a selector when
 * comparing or ordering conversations.
 */
package com.garrovia.chat.home.ui.home.view

import com.garrovia.chat.common.net.entity.ImRecentConversation
import kotlin.jvm.internal.Lambda

// Sort key: user id of the conversation
internal object RecentContactFragmentSetShowData5 : Lambda<Comparable<*>?>(1),
    Function1<ImRecentConversation, Comparable<*>?> {
    override fun invoke(it: ImRecentConversation): Comparable<*>? {
        return it.userId
    }
}
