/*
 * Immutable record of a love entry's id, status code and heat value, which is kept as a string.
 */
package com.garrovia.chat.common.net.entity

data class LoveBlessData(
    val loveId: Int,
    val status: Int,
    val loveHotNum: String  //热度数值
)
