/*
 * Wraps the list of coupons returned in one reply.
 */
package com.garrovia.chat.common.net.entity

data class CouponResponse(
    val list: List<CouponBean>
)
