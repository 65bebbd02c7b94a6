/*
 * Coupon display fields; call convertDate first, since isExpired reads expire.
 */
package com.garrovia.chat.common.net.entity

import com.garrovia.chat.common.util.TimeUtil

data class CouponBean(
    val diamondText: String?,
    val expireTime: String?,
    // 转换为毫秒
    var expire: Long?,
    val explain: String?,
    val icon: String?,
    val id: Int?,
    val tip: String?,
    val title: String?,
    val useCondition: String?
) {
    fun convertDate() {
        expire = TimeUtil.dateToMillis(expireTime ?: "")
    }

    fun isExpired(): Boolean {
        // A null expire counts as zero, so expired; under one second remaining also counts.
        return (expire ?: 0L) - System.currentTimeMillis() < 1000L
    }
}
