/*
 * Route paths for the login, verification, protocol and account-cancel pages.
 */
package com.garrovia.chat.common.page

object LoginPagesKey {
    const val loginGroup = "login"
    /**
     * HighestPriorityInterceptor exempts this path from its leave-call event.
     */
    const val loginCoverPath = "/login/loginCover"
    const val phoneLoginPath = "/login/phoneLogin"
    const val userProtocolPath = "/login/userProtocol"
    const val phoneVerifyPath = "/login/phoneVerify"
    const val phoneCodePath = "/login/phoneCode"
    const val loginInfoPath = "/login/info"
    const val cancelAccountPath = "/cancel/account"
}
