/*
 * Call record row in which only nickname and isOnline can be reassigned, and decoration may be
 * null.
 */
package com.garrovia.chat.common.net.entity

data class CallRecordsResponse(
    val id: Int,
    val uid: String,
    var nickname: String,
    val avatar: String,
    val type: Int,
    val subtype: Int,
    val tip: String,
    val tipRed: Int,
    val time: String,
    var isOnline: Int,
    val decoration: DecorationBean?
)
