/*
 * Plain data holder with no logic of its own; bankCardMax alone is declared var, so only it can be
 * reassigned after construction.
 */
package com.garrovia.chat.common.net.entity

data class TellerDrawPage(
        val amount: String,
        val bindAlipayTip: String,
        val bindBankCardTip: String,
        val bindWeixinTip: String,
        val faq: String,
        val idcardVerify: Int,
        val mobileHasBind: Int,
        val platforms: List<Platform>,
        val products: List<Product>,
        val needAudit: Boolean,
        val dialogContent: String,
        var bankCardMax: Int,
        val bankCardIsMultiple: Int
)
