/*
 * Opens the in-app web pages and the customer-service chat for the current user. Most entry points
 * hand a URL to openWebPage, which routes to the translucent web container with an immersive flag.
 * The guide page uses the same route but builds a local asset URL and turns off the progress bar.
 * The chat entry starts the chat SDK asynchronously and opens its activity only from the success
 * callback. The withdrawal entry waits for the app config before it picks a web page or the native
 * wallet screen.
 */
package com.garrovia.chat.common.manager

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.page.RouterHelper

object WebManager {

    /**
     * The defaults read the stored user. A null uid or avatar becomes an empty string in the
     * client info.
     */
    fun initMeiqiaChat(uid: String? = UserManager.instance.userInfo?.uid,
                       nickname: String? = UserManager.instance.userInfo?.nickname,
                       avatar: String? = UserManager.instance.userInfo?.avatar) {
        val map = java.util.HashMap<String, String>()
        // Built from the stored user's ttno followed by the app name. Kotlin string concatenation
        // prints a null ttno as "null".
        map["name"] =
            UserManager.instance.userInfo?.ttno + " " + BaseApplication.instance.resources.getString(R.string.app_name) + " 1.0.2"
        map["avatar"] = avatar ?: ""
        map["comment"] = uid ?: ""
        MQConfig.init(
            BaseApplication.instance,
            "YOUR_MEIQIA_APP_KEY",
            object : OnInitCallback {
                override fun onSuccess(clientId: String) {
                    // The lambda captures map, so the client info sent is the one built before
                    // init was called.
                    val intent = MQIntentBuilder(BaseApplication.instance)
                        .updateClientInfo(map) // 设置用户资料
                        .build()
                    BaseApplication.instance.startActivity(intent)
                }

                override fun onFailure(code: Int, message: String) {
                    Log.e("WebManager", "Chat init failed: $code $message")
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(BaseApplication.instance, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    // 打开引导页
    fun openGuidePage() {
        // The user's gender picks the hash route inside the guide app. For example, a male user
        // gets ".../index.html#/maleGuide".
        val isMaleUrl = if (UserManager.instance.isMale()) "maleGuide" else "femaleGuide"
        val newPageUrl = "file:android_asset/html/guide/index.html#/$isMaleUrl"
        RouterHelper.navigateWithCallback(
            "/common/webTranslucent",
            withSomeData = {
                it.withString("INFO_KEY", newPageUrl)
                it.withBoolean("hasProgress", false)
            }
        )
    }

    fun openServiceAgreement() {
        openWebPage(H5Url.helpCenter)
    }

    fun openPrivacyPolicy() {
        openWebPage(H5Url.accountWriteoffAgreement)
    }

    fun openCommunityRules() {
        openWebPage(H5Url.privacyPolicyNav)
    }

    fun openSafetyGuide() {
        openWebPage(H5Url.sdkContent)
    }

    fun openTellerPage() {
        // The route is chosen inside the callback, so navigation happens only after the config is
        // delivered.
        CommonConfigManager.loadAppConfig(forceRefresh = true){appConfig->
            val withdrawalWay = appConfig.withdrawalWay
            // Only type 1 with a non-empty URL opens the web page. A null withdrawalWay, any other
            // type, or an empty URL falls back to the native teller screen.
            if (withdrawalWay!=null && withdrawalWay.type==1 && !withdrawalWay.url.isNullOrEmpty()) {
                openWebPage(withdrawalWay.url)
            }else{
                RouterHelper.navigate("/wallet/teller")
            }
        }
    }

    /**
     * A null isImmersive is treated as true, the same as the default, so callers can pass a
     * nullable flag straight through.
     */
    fun openWebPage(url: String, isImmersive: Boolean? = true) {
        RouterHelper.navigateWithCallback(
            "/common/webTranslucent",
            withSomeData = {
                it.withString("INFO_KEY", url)
                it.withBoolean("isImmersive", isImmersive ?: true)
            }
        )
    }

    fun openAboutUs() {
        openWebPage(H5Url.appRechargeAgreement)
    }

    fun openHelpCenter() {
        openWebPage(H5Url.userServices)
    }
}
