/*
 * One message price option, whose allowChoose flag is kept as a raw integer.
 */
package com.garrovia.chat.common.net.entity

data class MessagePriceDist(
    val id: Int,
    val name: String,
    val allowChoose: Int
)
