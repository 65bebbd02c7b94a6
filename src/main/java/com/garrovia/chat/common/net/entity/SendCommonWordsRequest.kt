/*
 * Request body naming a target user and an id; yidun_token defaults to null when omitted.
 */
package com.garrovia.chat.common.net.entity

data class SendCommonWordsRequest(
    val toUserId: String,
    val id: String,
    val yidun_token: String? = null
)
