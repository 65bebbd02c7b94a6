/*
 * A sort key that is true only for the conversation whose userId is "1800". Because false orders
 * before true, an ascending sort moves that conversation after all the others.
 */
package com.garrovia.chat.home.ui.home.view

import com.garrovia.chat.common.net.entity.ImRecentConversation

/**
 * [RecentContactFragment] 展示数据时使用的排序键：用户 ID 为 "1800" 的会话。
 */
internal object ShowDataSortKey : Function1<ImRecentConversation, Comparable<*>?> {
    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? =
            sortIt.userId == "1800"
}
