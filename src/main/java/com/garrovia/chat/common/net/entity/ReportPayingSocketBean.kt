/*
 * Moshi-serializable record of a user id, integer status and expire time.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportPayingSocketBean(
    val userId: String,
    val status: Int,
    val expireTime: Int,
)
