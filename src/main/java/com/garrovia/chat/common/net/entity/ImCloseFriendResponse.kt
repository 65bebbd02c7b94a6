/*
 * Non-Parcelable data class for one friend entry; degree is a nullable Number, while isOnline and
 * isTop are Ints rather than Booleans.
 */
package com.garrovia.chat.common.net.entity

data class ImCloseFriendResponse(
    val uid: String,
    val avatar: String,
    var nickname: String,
    val degree: Number?,
    val online_time: Long,
    val last_msg_time: Long,
    var isVip: Boolean,
    var isOnline: Int,
    val decoration: DecorationBean?,
    var isTop: Int,
    var sex: Int
)
