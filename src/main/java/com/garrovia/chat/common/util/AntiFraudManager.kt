/*
 * The device-fingerprint (anti-fraud) service's entry. Its SDK is not part of this build, so no
 * fingerprint is issued: getDeviceId stays null and requests send an empty value.
 */
package com.garrovia.chat.common.util

import android.content.Context

object AntiFraudManager {
    val instance: AntiFraudManager
        get() = this

    private var deviceId: String? = null

    fun init(context: Context) {
    }

    fun getDeviceId(): String? = deviceId
}
