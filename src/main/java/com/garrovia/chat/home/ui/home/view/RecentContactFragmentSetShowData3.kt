/*
 * Function object that maps a recent conversation to its timestamp, for use as a selector when
 * comparing or ordering conversations.
 */
package com.garrovia.chat.home.ui.home.view

import com.garrovia.chat.common.net.entity.ImRecentConversation
import kotlin.jvm.internal.Lambda

// Sort key: conversation timestamp
internal object RecentContactFragmentSetShowData3 : Lambda<Comparable<*>?>(1),
    Function1<ImRecentConversation, Comparable<*>?> {
    override fun invoke(it: ImRecentConversation): Comparable<*>? {
        return it.timestamp
    }
}
