/*
 * Holds a notification's router and text strings, both defaulting to empty strings.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SystemNotificationBean {
    var router: String? = ""
    var text: String? = ""
}
