/*
 * Builds the request as the map itself, filled once in init, so the instance can be sent directly
 * as a parameter map.
 */
package com.garrovia.chat.common.net.entity

/**
 * Request parameters for a phone verification code; optional values are only put when present.
 */
class PhoneCodeRequest(
    val type: Int,
    val phone: String? = null,
    yidun_token: String? = null
) : HashMap<String, Any>() {
    init {
        // "type" is always put. yidun_token is not a property, so it can only be read back through
        // the map.
        put("type", type)
        if (phone != null) {
            put("phone", phone)
        }
        if (yidun_token != null) {
            put("yidun_token", yidun_token)
        }
    }
}
