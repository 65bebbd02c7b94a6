/*
 * Carries the signing values, channel, product and price fields of a payment, plus a check on its
 * recorded state.
 */
package com.garrovia.chat.common.net.entity

data class PayInfoBean(
    val sn: String,
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String,
    val wxpackage: String,
    val order: String,
    val payState: Int = 0,
    val useLLP: Int = 0,
    val userName: String? = null,
    val path: String? = null,
    val payChannel: Int = 1,
    val payUrl: String? = null,
    val productType: Int = 1,
    val productId: String,
    val price: Long = 1L,
    val productName: String,
    val productDesc: String,
    val developerPayload: String,
    val needSandboxTest: String
) {
    /**
     * Returns true only when payState is exactly 1, so the default 0 or any other value counts as
     * not paid.
     */
    fun isPaySuccess(): Boolean {
        return payState == 1
    }
}
