/* The outcome of a download: info gets the downloaded text, error the reason it failed. */
package com.garrovia.chat.common.util

interface ResultCallback {
    fun info(s: String)

    fun error(s: String)
}
