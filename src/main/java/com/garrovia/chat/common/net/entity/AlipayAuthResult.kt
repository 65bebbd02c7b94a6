/*
 * The answer of an Alipay authorization: its status ("9000" = success) and the auth code taken
 * from the result string's auth_code pair; removeBrackets drops the quotes or braces around values.
 */
package com.garrovia.chat.common.net.entity

class AlipayAuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {

    val resultStatus: String? = rawResult?.get("resultStatus")

    val authCode: String? = rawResult?.get("result")
        ?.split("&")
        ?.firstOrNull { it.startsWith("auth_code=") }
        ?.substringAfter("=")
        ?.let { if (removeBrackets) it.trim('"', '{', '}') else it }
}
