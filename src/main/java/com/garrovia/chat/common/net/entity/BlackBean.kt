/*
 * Record of nickname, avatar, time and uid, where every field defaults to an empty string.
 */
package com.garrovia.chat.common.net.entity

data class BlackBean(
    val nickname: String="",
    val avatar: String="",
    val time: String="",
    val uid: String=""
)
