/*
 * One video card entry: title, description, availability flag and status text.
 */
package com.garrovia.chat.common.net.entity

data class VideoCardBean(
    val title: String,
    val desc: String,
    val available: Boolean,
    val status: String
)
