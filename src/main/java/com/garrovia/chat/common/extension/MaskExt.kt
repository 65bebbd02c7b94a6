/*
 * Masks phone numbers and names for display, keeping only their edge characters.
 */
package com.garrovia.chat.common.extension

fun String.maskPhoneNumber(): String {
    // Only 11-character input keeps its first 3 and last 4 characters: "13812345678" becomes
    // "138****5678". Any other length gives eleven asterisks.
    return if (this.length == 11) {
        val start = this.substring(0, 3)
        val end = this.substring(this.length - 4)
        val maskSection = "*".repeat(this.length - 7)
        "$start$maskSection$end"
    } else {
        "***********"
    }
}

fun String.maskName(): String {
    return when {
        // "Alice" becomes "A***e", "Li" becomes "L*", and a one-character or empty string becomes
        // "**".
        this.length > 2 -> {
            val start = this.substring(0, 1)
            val end = this.substring(this.length - 1)
            val maskSection = "*".repeat(this.length - 2)
            "$start$maskSection$end"
        }
        this.length == 2 -> "${this.substring(0, 1)}*"
        else -> "**"
    }
}
