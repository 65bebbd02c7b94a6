/*
 * Pairs a required image with a background video that may be null.
 */
package com.garrovia.chat.common.net.entity

data class  UserDetailBanner(
    val bgVideo: String?,
    val image: String
)
