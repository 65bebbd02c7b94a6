/*
 * Whether the chosen coupon can still be used.
 */
package com.garrovia.chat.common.net.entity

data class CheckCouponResponse(
    val isValid: Boolean = false
)
