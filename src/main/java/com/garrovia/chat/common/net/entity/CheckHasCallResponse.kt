/*
 * A call waiting for the user, if any: caller, room, call type (1 audio, 2 video), the server time
 * it began (seconds), and whether answering needs a recharge. An empty answer has no uid.
 */
package com.garrovia.chat.common.net.entity

data class CheckHasCallResponse(
    val uid: String? = null,
    val roomId: String? = null,
    val type: Int = 0,
    val callTime: Long = 0L,
    val avatar: String? = null,
    val nickName: String? = null,
    val needRecharge: Boolean? = null,
    val callContent: String? = null,
)
