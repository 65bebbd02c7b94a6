/*
 * Order request body with a required goods id and integer type, neither defaulted.
 */
package com.garrovia.chat.common.net.entity

data class DiamondGoldVipOrderRequest(
    val goodsId: Int,
    val type: Int
)
