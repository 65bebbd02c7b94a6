/* Badge texts for unread counts: the count itself up to 99, then "99+"; nothing at zero or less. */
package com.garrovia.chat.common.util

object BadgeUtil {

    fun formatBadgeCount(count: Int): String = when {
        count <= 0 -> ""
        count > 99 -> "99+"
        else -> count.toString()
    }

    fun formatBadgeCount(count: Long): String = formatBadgeCount(count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())

    fun formatCount(count: Int): String = formatBadgeCount(count)
}
