/*
 * Sets up carrier one-click login through the phone number auth helper and decides when the app
 * moves on to the next page. Without protocol consent it skips the SDK entirely. Otherwise it
 * creates the helper with a token listener and starts an environment check, and every listener
 * outcome calls onNextPage. When the check returns code "600024", a process-wide flag enables
 * acceleration, and accelerateLogin prefetches the login page with a three-second timeout.
 */
package com.garrovia.chat.common.manager

import android.app.Application
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.net.entity.AliResponse
import com.garrovia.chat.common.util.GsonUtil

class OneClickLoginViewModel : BaseViewModel() {
    // 阿里云authHelper
    var authHelper: PhoneNumberAuthHelper? = null

    // 预取号是否成功标识
    var isPreLoginDone: Boolean = false
    /**
     * In milliseconds; passed as the prefetch timeout to accelerateLoginPage.
     */
    val timeoutMillis = 3000 // 预取号操作的超时时间（ms）

    fun accelerateLogin() {
        // Does nothing until the flag is set and a helper exists. The prefetch outcome is only
        // logged and never affects navigation.
        if (isAccelerateEnabled()) {
            authHelper?.accelerateLoginPage(timeoutMillis, object : PreLoginResultListener {
                override fun onTokenFailed(vendor: String?, ret: String?) {
                    AppLogger.error(
                            "AliLoginViewModel",
                            "accelerateLoginPage->onTokenFailed",
                            vendor,
                            ret
                    )
                }

                override fun onTokenSuccess(vendor: String?) {
                    AppLogger.error("AliLoginViewModel", "accelerateLoginPage->onTokenSuccess", vendor)
                }
            })
        }
    }

    fun initOneClickLogin(context: Application, onNextPage: () -> Unit) {
        // Without consent no helper is created, and the caller moves on immediately.
        if(!ChannelInfo.isAgreeProtocol()){
            onNextPage()
            return
        }
        authHelper = PhoneNumberAuthHelper.getInstance(
            context,
            object : TokenResultListener {
                override fun onTokenFailed(msg: String?) {
                    onNextPage()
                    AppLogger.error("AliLoginViewModel", "getInstance->onTokenFailed", msg)
                }

                override fun onTokenSuccess(json: String?) {
                    // A blank success payload is routed to onTokenFailed, which also advances the
                    // page and logs.
                    if (!json.isNullOrBlank()) {
                        val aliResponse = GsonUtil.gson.fromJson(json, AliResponse::class.java)
                        val code = aliResponse.code
                        // Only this code enables acceleration. onNextPage is called before the
                        // prefetch starts, so navigation never waits on it.
                        if ("600024" == code) {
                            setAccelerateEnabled(true)
                            onNextPage()
                            accelerateLogin()
                            AppLogger.error(
                                "AliLoginViewModel",
                                "getInstance->onTokenSuccess",
                                json
                            )
                        }else{
                            onNextPage()
                        }
                    } else {
                        onTokenFailed("json is empty")
                    }
                }
            })
        // The environment check runs after the SDK info is set, and its result comes back through
        // the token listener above.
        authHelper?.setAuthSDKInfo("YOUR_ALIYUN_AUTH_SDK_INFO")
        authHelper?.checkEnvAvailable(2)
    }

    companion object {
        // 判断是否启用加速登录（GetToken）的开关，默认false
        private var accelerateEnabled = false

        fun isAccelerateEnabled(): Boolean {
            return accelerateEnabled
        }

        fun setAccelerateEnabled(enabled: Boolean) {
            accelerateEnabled = enabled
        }
    }
}
