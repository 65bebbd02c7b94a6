/*
 * Request body that pairs a phone number with a code for binding.
 */
package com.garrovia.chat.common.net.entity

data class BindPhoneRequest(
    val phone: String,
    val code: String
)
