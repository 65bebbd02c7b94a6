/*
 * Holds the route path strings for the wallet screens, used as the path argument to the navigation
 * helpers.
 */
package com.garrovia.chat.common.page

object WalletRoutes {
    const val WALLET_INDEX = "/wallet/index"
    const val WALLET_TOPUP = "/wallet/topup"
    const val WALLET_COUPON = "/wallet/coupon"
    const val WALLET_TELLER = "/wallet/teller"
    const val WALLET_TELLER_BIND = "/wallet/teller/bind"
    const val WALLET_RECORD = "/wallet/record"
    const val WALLET_EXCHANGE = "/wallet/exchange"
}
