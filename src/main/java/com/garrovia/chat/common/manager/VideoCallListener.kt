/* Told by ImManager each time a video call is started. */
package com.garrovia.chat.common.manager

interface VideoCallListener {
    fun onResult()
}
