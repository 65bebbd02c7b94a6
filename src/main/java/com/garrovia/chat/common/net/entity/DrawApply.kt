/*
 * Draw request body; accountId is optional and yidun_token is mutable, so it can be set after
 * construction.
 */
package com.garrovia.chat.common.net.entity

data class DrawApply(
    val id: String,
    val platform: String,
    var yidun_token: String? = null,
    val accountId: Int? = null
)
