/* A password is accepted with 8 to 16 characters (the length the set-password screen asks for)
 * that mix letters and digits. */
package com.garrovia.chat.common.util

object PasswordValidator {
    fun isValid(password: String?): Boolean {
        val p = password ?: return false
        return p.length in 8..16 && p.all { it.isLetterOrDigit() && it.code < 128 } &&
            p.any { it.isLetter() } && p.any { it.isDigit() }
    }
}
