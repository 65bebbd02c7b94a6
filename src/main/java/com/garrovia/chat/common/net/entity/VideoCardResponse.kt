/*
 * Wraps a list of VideoCardBean entries as one response body.
 */
package com.garrovia.chat.common.net.entity

data class VideoCardResponse(
    val list: List<VideoCardBean>
)
