/*
 * A row with both vagueAvatar and avatar, compared by value.
 */
package com.garrovia.chat.common.net.entity

/**
 * Only isFlop is a var, so that flag can change after the row is built.
 */
data class LikeMeUser(
    val vagueAvatar: String,
    val avatar: String,
    val id: Int,
    val isNew: Int,
    val isPair: Int,
    val nickname: String,
    val nowArea: String,
    val userId: String,
    val userTag: String,
    var isFlop: Int,
    val info: String
)
