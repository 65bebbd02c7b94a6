/*
 * Praise log entry pairing a user's profile fields with a feed id, an optional first picture, a
 * time and a read flag; only the two recommendation fields have defaults, so only they may be left
 * out.
 */
package com.garrovia.chat.common.net.entity

data class PraiseLog(
    val age: Int,
    val avatar: String,
    val feedFirstPic: String?,
    val id: Int,
    val nickname: String,
    val sex: Int,
    val time: String,
    val uid: String,
    val content: String,
    val isRead: Int,
    var idCardState: Int,
    var isVideo: Int,
    var feedId: String,
    var isVip: Boolean,

    val recommendTitle:String? = null,
    val recommendIconType:Int? = null,
    val heartBeatStatus:Int ,

    var decoration: DecorationBean?
)
