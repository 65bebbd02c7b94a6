/*
 * One user row in friend, follow or fan lists; follow state, VIP flag and signature are var, so
 * they can change in place.
 */
package com.garrovia.chat.common.net.entity

data class FriendsFollowFansBean(
    val uid: String,
    val nickname: String,
    val avatar: String,
    val age: Int,
    val sex: Int,

    var isFollowed: Int,//是否关注
    var isVip: Boolean,//是否 VIP
    var sign: String,
    val decoration: DecorationBean?//头像框
)
