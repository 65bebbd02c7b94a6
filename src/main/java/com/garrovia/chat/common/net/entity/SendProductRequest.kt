/*
 * Request body of three non-null strings; num is held as a String rather than a numeric type.
 */
package com.garrovia.chat.common.net.entity

data class SendProductRequest(
    val id: String,
    val toUserId: String,
    val num: String
)
