/*
 * Mutable request body carrying device identifiers, model, channel, network and OS details, plus
 * an event id with code, value and log text.
 */
package com.garrovia.chat.common.net.entity

/**
 * Every field may be null and starts null, except os, which defaults to 1.
 */
data class HTlogRequest(
    var deviceToken: String? =null,
    var device2: String? =null,
    var device3: String? =null,
    var oaid: String? =null,
    var imei: String? =null,
    var model: String? =null,
    var channel: String? =null,
    var network: Int? =null,
    var eventId: Int? = null,
    var os: Int? = 1,
    var osv: String? = null,
    var sysV: String? = null,
    var code: String? = null,
    var value: String? = null,
    var tt_ua: String? = null,
    var log: String? = null
)
