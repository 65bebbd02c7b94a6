/*
 * Holds a mutable nativePay flag that defaults to 1 when it is not supplied.
 */
package com.garrovia.chat.common.net.entity

data class RechargeType(
    var nativePay: Int = 1
)
