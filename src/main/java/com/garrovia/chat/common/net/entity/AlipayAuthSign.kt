/*
 * Holds the content to be signed together with its signature string.
 */
package com.garrovia.chat.common.net.entity

data class AlipayAuthSign(
    val signContent: String,
    val sign: String,
)
