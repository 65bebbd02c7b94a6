/*
 * Turns the callback-based OAID lookup into a continuation result: success caches the OAID and its
 * MD5 as the device id before resuming, and an error resumes with an empty string.
 */
package com.garrovia.chat.common.util

import com.garrovia.chat.common.ChannelInfo
import oaid.OaidGetter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OaidCallback(private val continuation: Continuation<String>) : OaidGetter {

    override fun onOAIDGetComplete(oaid: String) {
        ChannelInfo.setDeviceId(StringHelper.md5(oaid))
        ChannelInfo.setOaid(oaid)
        continuation.resume(oaid)
    }

    override fun onOAIDGetError(error: Exception) {
        continuation.resume("")
    }
}
