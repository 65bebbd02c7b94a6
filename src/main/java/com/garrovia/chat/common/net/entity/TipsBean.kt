/*
 * Holds one tip entry with defaults; isEmpty counts paperTapeId 0, the default, as no entry.
 */
package com.garrovia.chat.common.net.entity

data class TipsBean(
    val paperTapeId: Int = 0,
    val audioLength: Int = 0,
    val title: String = "",
    val avatar: String = "",
    val extInfo: String = "",
    val audio: String = "",
    val content: String = "",
    val isFree: Int = 0
) {
    fun isEmpty() = paperTapeId == 0
}
