/*
 * Carries a nickname with an avatar, given both as its stored value and as a full path.
 */
package com.garrovia.chat.common.net.entity

data class RandomNickname(
    val avatar: String,
    val fullPathAvatar: String,
    val nickname: String,
)
