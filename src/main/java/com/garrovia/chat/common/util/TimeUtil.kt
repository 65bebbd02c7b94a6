/*
 * Day checks and date texts on millisecond timestamps: whether a stamp falls on today, a server
 * date text to millis, and the time left until a stamp. formatter is the same object under the
 * name one caller reads it by.
 */
package com.garrovia.chat.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtil {

    val formatter: TimeUtil
        get() = this

    /** Whether the stamp is on the same calendar day as now; 0 (never set) is not. */
    fun isSameDay(timeMillis: Long): Boolean {
        if (timeMillis <= 0L) return false
        val then = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(timeMillis: Long): Boolean = isSameDay(timeMillis)

    /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" to millis; 0 when none fits. */
    fun dateToMillis(date: String): Long {
        for (p in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            val parsed = runCatching { SimpleDateFormat(p, Locale.getDefault()).parse(date) }.getOrNull()
            if (parsed != null) return parsed.time
        }
        return 0L
    }

    /** The time left until the stamp: "2天3小时", "3小时5分钟" or "5分钟" (at least 0分钟). */
    fun formatCountdown(expireMillis: Long): String {
        val left = ((expireMillis - System.currentTimeMillis()) / 60_000L).coerceAtLeast(0L)
        val days = left / (24 * 60)
        val hours = left % (24 * 60) / 60
        val minutes = left % 60
        return when {
            days > 0 -> "${days}天${hours}小时"
            hours > 0 -> "${hours}小时${minutes}分钟"
            else -> "${minutes}分钟"
        }
    }
}
