/*
 * Groups goods, payment platforms and coupon data; the coupon counts as available only when
 * isHaveCoupon is 1.
 */
package com.garrovia.chat.common.net.entity

data class GoodsResponse(
    val amount: String,
    val diamond: String,
    val products: MutableList<GoodsBean>,
    val userCouponInfo: CouponBean?,
    val isHaveCoupon: Int,
    val platforms: MutableList<Platform>,
    val defaultPay: String
) {
    val isCouponAvailable: Boolean
        get() = isHaveCoupon == 1
}
