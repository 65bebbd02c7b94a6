/* MD5 of a text as 32 lower-case hex digits; utils is the same object under another name. */
package com.garrovia.chat.common.util

import java.security.MessageDigest

object StringHelper {

    val utils: StringHelper
        get() = this

    fun md5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
