/*
 * Holds one user's profile and display fields; the first nine are fixed at construction, while the
 * last five can be reassigned later.
 */
package com.garrovia.chat.common.net.entity

data class HomeEntertainmentUser(
    val avatar: String,
    val isOnline: Int,
    val isRealName: Boolean,
    val isRealPerson: Int,
    val nickname: String,
    val price: String,
    val profile: String,
    val type: Int,
    val userId: String,
    var videoCardDesc: String?,
    var faceScore: Int,
    var bgVideo: String?,
    var enableCall: Int,
    var decoration: DecorationBean?
)
