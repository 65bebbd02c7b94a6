/*
 * Holds one non-null HomeEntertainmentUser under the property name info.
 */
package com.garrovia.chat.common.net.entity

data class EntertainInfo(
    val info: HomeEntertainmentUser
)
