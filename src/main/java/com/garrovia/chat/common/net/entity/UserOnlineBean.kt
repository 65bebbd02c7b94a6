/*
 * Per-user online state; isOnline defaults to 1, and timestamp, decoration and remark can change
 * in place.
 */
package com.garrovia.chat.common.net.entity

data class UserOnlineBean(
    val userId: String,
    var isOnline: Int = 1,
    val distance: String? = "",
    var timestamp: Long = 0L,
    var decoration: DecorationBean? = null,
    val isNewUser: Int = 0,
    var remark: String? = null
)
