/*
 * Response holding a nullable showPosition string and a nullable countDown integer.
 */
package com.garrovia.chat.common.net.entity

data class BankcardResp(
    val showPosition: String?,
    val countDown: Int?,
)
