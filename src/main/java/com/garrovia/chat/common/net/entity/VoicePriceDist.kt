/*
 * Voice price entry identified by an integer id, with a name and an allowChoose flag.
 */
package com.garrovia.chat.common.net.entity

data class VoicePriceDist(
    val id: Int, // 价格ID
    val name: String, // 名称
    val allowChoose: Int // 0不可选，1可选
)
