/*
 * One suggested topic or phrase in the chat input bar.
 */
package com.garrovia.chat.common.net.entity

data class TopicBean(
    val id: Int,
    val content: String
)
