/*
 * Time texts for chat rows, call records and players. Message times are in seconds (IM
 * timestamps); durations and countdowns are in seconds.
 */
package com.garrovia.chat.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** 65 gives "01:05"; an hour or more gives "1:01:05". */
    fun formatDuration(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        val h = s / 3600
        val m = s % 3600 / 60
        val sec = s % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
        else String.format(Locale.US, "%02d:%02d", m, sec)
    }

    fun format(seconds: Int): String = formatDuration(seconds)

    /** A countdown of seconds, as mm:ss. */
    fun formatCountdown(seconds: Int): String = formatDuration(seconds)

    /** A message time (seconds) as shown in a chat. */
    fun formatTime(timeSeconds: Long): String = getTimeShowString(timeSeconds * 1000, false)

    fun formatTime(timeSeconds: Int): String = formatDuration(timeSeconds)

    fun formatMsgTime(timeSeconds: Long): String = formatTime(timeSeconds)

    /**
     * Today gives "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", earlier years
     * "yyyy-MM-dd HH:mm". With abbreviate, the time of day is left off all but today's.
     * A time under 10^12 is taken as seconds.
     */
    fun getTimeShowString(time: Long, abbreviate: Boolean): String {
        val millis = if (time in 1 until 1_000_000_000_000L) time * 1000 else time
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        val sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        val dayDiff = if (sameYear) now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) else -1
        val hm = pattern("HH:mm", millis)
        return when {
            dayDiff == 0 -> hm
            dayDiff == 1 -> if (abbreviate) "昨天" else "昨天 $hm"
            sameYear -> pattern(if (abbreviate) "MM-dd" else "MM-dd HH:mm", millis)
            else -> pattern(if (abbreviate) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm", millis)
        }
    }

    private fun pattern(p: String, millis: Long): String = SimpleDateFormat(p, Locale.getDefault()).format(Date(millis))
}

fun getTimeShowString(time: Long, abbreviate: Boolean): String = TimeUtils.getTimeShowString(time, abbreviate)

/** The duration text under the name two players call it by. */
object DurationFormatter {
    fun format(seconds: Int): String = TimeUtils.formatDuration(seconds)
}
