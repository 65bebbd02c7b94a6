/*
 * Pairs an integer goods id with an integer pay method.
 */
package com.garrovia.chat.common.net.entity

data class CreateVipOrderRequest(
    val goodsId: Int,
    val payMethod: Int
)
