/*
 * A named tag with an integer type; the companion gives video and voice codes.
 */
package com.garrovia.chat.common.net.entity

data class TagBean(
    val name: String,
    val type: Int
) {
    companion object {
        const val VIDEO_TYPE = 0x01
        const val VOICE_TYPE = 0x02
    }
}
