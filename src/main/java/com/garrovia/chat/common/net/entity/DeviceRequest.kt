/*
 * Request body of device identifiers; every field defaults to an empty string, and only
 * yidun_token is nullable.
 */
package com.garrovia.chat.common.net.entity

import com.garrovia.chat.common.util.AntiFraudManager

/**
 * Without an explicit value, shumeiDevice is fetched from AntiFraudManager at each construction,
 * and a null result becomes an empty string.
 */
data class DeviceRequest(
    var type: Int = 0,
    var deviceToken: String = "",
    var device2: String = "",
    var device3: String = "",
    var oaid: String = "",
    var imei: String = "",
    var model: String = "",
    var fingerprint: String = "",
    var androidId: String = "",
    var ua: String = "",
    var yidun_token: String? = "",
    var shumeiDevice: String = AntiFraudManager.instance.getDeviceId() ?: ""
)
