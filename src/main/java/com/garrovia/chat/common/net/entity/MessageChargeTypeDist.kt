/*
 * Pairs an integer charge-type key with its display string.
 */
package com.garrovia.chat.common.net.entity

data class MessageChargeTypeDist(
    val key: Int,
    val value: String
)
