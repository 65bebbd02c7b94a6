/*
 * Pairs an integer key with a string value for a message type.
 */
package com.garrovia.chat.common.net.entity

data class AcceptMessageTypeDist(
    val key: Int,
    val value: String,
)
