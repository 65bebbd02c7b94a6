/*
 * Turns the upload-token field of the server's reply into the credentials JSON: the field carries
 * that JSON Base64-encoded. A field that is already JSON is passed through; one that is neither
 * gives "" (no credentials).
 */
package com.garrovia.chat.common.util

import android.util.Base64

object TokenDecoder {
    fun decode(token: String?): String {
        val t = token?.trim() ?: return ""
        if (t.startsWith("{")) return t
        return runCatching { String(Base64.decode(t, Base64.DEFAULT), Charsets.UTF_8) }.getOrDefault("")
    }
}
