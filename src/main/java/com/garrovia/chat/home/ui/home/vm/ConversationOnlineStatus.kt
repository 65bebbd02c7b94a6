/*
 * Refreshes the given conversations in the view model, then requests online status for the user
 * IDs of conversations that pass the group, non-system and online-map checks; runCatching discards
 * any exception.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.extension.isGroupConversation
import com.garrovia.chat.common.extension.isNotSystemConversation
import com.garrovia.chat.common.extension.isOnlineUser
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 更新用户在线状态
 */
suspend fun updateOnlineStatus(viewModel: RecentContactViewModel, conversationList: List<V2TIMConversation>) {
    runCatching {
        viewModel.updateConversationsFor(conversationList, true)
        // A set, so each user ID is requested once, and nothing is fetched when it stays empty.
        val uIds = mutableSetOf<String>()
        conversationList.forEach {
            if (it.isGroupConversation()
                && it.isNotSystemConversation()
                && it.isOnlineUser(viewModel.userOnlineMap)
            ) {
                uIds.add(it.userID)
            }
        }
        if (uIds.isNotEmpty()) {
            viewModel.fetchUserOnlineStatus(uIds.toList())
        }
    }
}
