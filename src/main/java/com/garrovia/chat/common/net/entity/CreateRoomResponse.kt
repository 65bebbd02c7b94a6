/*
 * Holds a room-creation result; roomId and streamId default to empty, needRecharge to false.
 */
package com.garrovia.chat.common.net.entity

data class CreateRoomResponse(
    val roomId: String? = "",
    val streamId: String? = "",
    val callPrice: String?,
    val videoCardPrice: String?,
    val tipList: MutableList<String>,
    val targetNickname: String,
    val needRecharge: Boolean = false,
    val callContent: String = ""
)
