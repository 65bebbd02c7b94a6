/*
 * Holds one user media item: a URL plus an integer isVideo flag.
 */
package com.garrovia.chat.common.net.entity

data class UserPic(
    val isVideo: Int,
    val url: String
)
