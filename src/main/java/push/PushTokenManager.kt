/*
 * Holds the token that a vendor push service handed the app and reports it to the server. The
 * token becomes CommonConfigManager's push device token, which the device report sends as
 * deviceToken (and which the request headers carry); without one, that token stays the generated
 * one. refreshWhenTokenChanged reports again only when the token differs from the last one sent.
 */
package push

import com.garrovia.chat.common.manager.CommonConfigManager

class PushTokenManager private constructor() {

    /** The vendor token last received; null or empty until a push service hands one over. */
    var pushToken: String? = null

    private var reportedToken: String? = null

    fun setToken(token: String?) {
        pushToken = token
        if (!token.isNullOrEmpty()) {
            CommonConfigManager.pushDeviceToken = token
        }
    }

    /** Sends the device report with the current token; does nothing without a token. */
    fun report() {
        val token = pushToken
        if (token.isNullOrEmpty()) return
        reportedToken = token
        CommonConfigManager.reportDeviceType(CommonConfigManager.PushDeviceType.START)
    }

    fun refreshWhenTokenChanged() {
        if (!pushToken.isNullOrEmpty() && pushToken != reportedToken) {
            setToken(pushToken)
            report()
        }
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { PushTokenManager() }

        @JvmStatic
        fun getInstance(): PushTokenManager = instance
    }
}
