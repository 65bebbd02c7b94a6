/*
 * Wraps a list of ImRecentConversation entries, whose default is an empty synchronized ArrayList.
 */
package com.garrovia.chat.common.net.entity

import java.util.ArrayList
import java.util.Collections

data class IMPinnedListData (
    val list: List<ImRecentConversation> = Collections.synchronizedList(ArrayList())
)
