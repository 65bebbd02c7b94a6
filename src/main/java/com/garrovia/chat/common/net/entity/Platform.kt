/*
 * Payment platform record; its companion holds the "wxpay", "alipay" and "honorpay" type strings
 * as constants.
 */
package com.garrovia.chat.common.net.entity

data class Platform(
    val name: String,
    val type: String,
    val id: Int,
    val platformName: String
) {
    companion object {
        val WECHAT_PAY = "wxpay"
        val ALI_PAY = "alipay"
        val HONOR_PAY = "honorpay"
    }
}
