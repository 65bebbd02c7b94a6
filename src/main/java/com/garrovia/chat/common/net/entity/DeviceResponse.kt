/*
 * Response body holding a single device token, which defaults to an empty string.
 */
package com.garrovia.chat.common.net.entity

data class DeviceResponse(
    val deviceToken: String = ""
)
