/*
 * Wrapper for a pay response. The nested class is an inner class, so creating it needs an outer
 * instance, and only sub_msg may be null.
 */
package com.garrovia.chat.common.net.entity

data class AlipayResultBean(
    val alipay_trade_app_pay_response: AlipayTradeAppPayResponse,
) {
    inner class AlipayTradeAppPayResponse(
        val code: String,
        val msg: String,
        val sub_code: String,
        val sub_msg: String?,
    )
}
