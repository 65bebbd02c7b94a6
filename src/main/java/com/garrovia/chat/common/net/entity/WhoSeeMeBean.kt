/*
 * One user record with profile fields, a times count, updateTime and a VIP flag; profile and
 * decoration may be null.
 */
package com.garrovia.chat.common.net.entity

data class WhoSeeMeBean(
    val userId: String,
    val avatar: String,
    val nickname: String,
    val age: String,
    val sex: Int,
    val profile: String?,
    val times: Int,
    val updateTime: String,
    val isVip: Boolean,
    val decoration: DecorationBean?
)
