/*
 * Checks a mainland resident ID number: 18 characters, 17 digits and a check character that the
 * ISO 7064 MOD 11-2 weights give, with a valid birth date inside.
 */
package com.garrovia.chat.common.util

import java.text.SimpleDateFormat
import java.util.Locale

object IdCardUtil {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    fun isValidIdCard(id: String?): Boolean {
        val s = id?.trim()?.uppercase(Locale.ROOT) ?: return false
        if (!Regex("\\d{17}[\\dX]").matches(s)) return false
        val birth = s.substring(6, 14)
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        if (runCatching { format.parse(birth) }.getOrNull() == null) return false
        val sum = (0 until 17).sumOf { (s[it] - '0') * WEIGHTS[it] }
        return CHECK_CODES[sum % 11] == s[17]
    }
}
