/*
 * Request body carrying a list of recent conversations, empty by default.
 */
package com.garrovia.chat.common.net.entity

data class PinnedConversationRequest(
    val userList: List<ImRecentConversation> = listOf()
)
