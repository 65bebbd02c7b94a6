/*
 * Called before a picked video is compressed, to clear the short-video transcoder's "busy" mark.
 * The transcoder in this build (a stand-in) keeps no such mark between runs, so there is nothing
 * to clear.
 */
package com.garrovia.chat.common.util

object FieldUnlocker {
    val instance: FieldUnlocker
        get() = this

    fun resetShortVideoFlag() {
    }
}
