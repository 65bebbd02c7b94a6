/*
 * Unread counts on the message page: new visitors and new likes.
 */
package com.garrovia.chat.common.net.entity

data class ChatUnReadResponse(
    val visitorNum: Int = 0,
    val likeNum: Int = 0,
)
