/*
 * Drives a one-tap phone-number login on top of PhoneNumberAuthHelper. loginAli builds the helper
 * with a token listener, registers a custom view and click listener, requests a login token and
 * styles the auth page. Token results are parsed into AliResponse and dispatched by
 * handleAuthResult, and a successful token goes on to loginByToken, which posts the server reply
 * to loginResult. UI events from the auth page go through handleClickEvent, which keeps
 * privacyChecked in step with the checkbox. releaseAuthPage is the shared exit path: it detaches
 * the listener and closes the page.
 */
package com.garrovia.chat.login.ui.phone

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.login.databinding.ActivityPhoneLoginBinding
import app.tracking.PrivacyConsent
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.getDimension2
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.OneClickLoginViewModel
import com.garrovia.chat.common.net.entity.AliResponse
import com.garrovia.chat.common.net.entity.AliUiClickBean
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.login.R
import unnamed.SingleLiveData

/**
 * Holds the current helper, the checkbox state and the login result for one login screen; the
 * helper is replaced on every loginAli call.
 */
class AliLoginViewModel : BaseViewModel() {
    val tag = "AliLoginViewModel"

    /**
     * 阿里一键登录辅助类
     */
    var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Starts false and changes only when a checkbox event with a non-blank JSON body arrives, so a
     * tap on the login button before any checkbox event always shows the privacy toast.
     */
    var privacyChecked = false
    /**
     * Gets one value per loginByToken response, whether or not it succeeded, so observers must
     * check isSuccess themselves.
     */
    val loginResult = SingleLiveData<LoginResponse>()
    val repository: LoginRepository by lazy { LoginRepository() }

    /**
     * Set to false on the first token failure and never set back to true in this class.
     */
    var autoLogin = true

    // 一键登录的超时时间
    val timeout = 3000

    /**
     * Because both calls use safe calls, this does nothing before loginAli has created a helper.
     * The listener is cleared before the page is quit, so the quit does not reach this ViewModel's
     * callbacks.
     */
    fun releaseAuthPage() {
        authHelper?.setAuthListener(null)
        authHelper?.quitLoginPage()
    }

    /**
     * Every token callback passes through here, so each result is reported to TTMonitor before it
     * is dispatched.
     */
    fun handleAuthResult(res: AliResponse) {
        TTMonitor.report(TTMonitorLogType.login, "AliLogin-->doAuth>res:$res")
        when (res.code) {
            // 获取 token 后登录
            "600000" -> {
                // This is the only place that starts the server login.
                loginByToken(res)
            }

            // 唤起授权页成功
            "600001" -> {
                // Showing the page records consent exposure and logs, but changes no state here.
                PrivacyConsent.requireContent("oneclickloginpage_exposure")
                HTlog.log(15)
            }

            // 不处理
            "600024" -> {
            }

            else -> {
                // 加速模式下回调结果，需要取消加速
                if (OneClickLoginViewModel.isAccelerateEnabled()) {
                    AppLogger.showToast(res.msg)
                }
                // Cleared on every unhandled code, so a toast appears at most once in a row.
                OneClickLoginViewModel.setAccelerateEnabled(false)
                // Any code not matched above closes the auth page. For example, a code of "600011"
                // falls through to this branch, turns off acceleration and closes the page.
                releaseAuthPage()
                HTlog.log(30, res.code)
            }
        }
    }

    /**
     * 事件回调都会经过这里
     */
    fun handleClickEvent(
        activity: PhoneLoginActivity,
        context: Context,
        code: String,
        json: String?,
        binding: ActivityPhoneLoginBinding
    ) {
        // A null json is logged as an empty string so that logging never sees null.
        AppLogger.info(tag, "doClickAuth", code, json.orEmpty())
        TTMonitor.report(TTMonitorLogType.login, "AliLogin-->点击>code:$code,json:$json")
        // Codes not listed here are logged and reported above and otherwise ignored.
        when (code) {
            "700000" -> {
                activity.finish()
                HTlog.log(28)
            }

            // 使用其他手机号登录
            "700001" -> {
                HTlog.log(29)
            }

            // 登录按钮
            "700002" -> {
                HTlog.log(17, code = privacyChecked.toString())
                PrivacyConsent.requireContent("oneclickloginpage_login_click")

                // Only a toast is shown; this method does not start a login or block the SDK's own
                // button handling.
                if (!privacyChecked) {
                    AppToast.show(
                        context.getString(R.string.login_privacy)
                    )
                }
            }

            // 隐私协议复选框
            "700003" -> {
                // A null or blank body leaves privacyChecked unchanged. A body that parses but
                // lacks the flag takes whatever default AliUiClickBean gives.
                if (!json.isNullOrBlank()) {
                    val uiClickBean =
                        GsonUtil.getGson().fromJson(json, AliUiClickBean::class.java)
                    privacyChecked = uiClickBean.isChecked
                    HTlog.log(16, code = privacyChecked.toString())
                }
            }

            // 协议详情界面关闭按钮
            "700004" -> {
            }
        }
    }

    /**
     * The steps run in this order: create the helper with its listener, clear earlier register
     * configs, add the custom view, set the click listener, request the token and then apply the
     * UI config. onCallback receives true after a non-blank success callback and false after any
     * failure or exception.
     */
    fun loginAli(
        activity: PhoneLoginActivity,
        binding: ActivityPhoneLoginBinding,
        onCallback: (Boolean) -> Unit = {}
    ) {
        AppLogger.info(tag, "click")
        // Any exception during setup is caught below and reported as a failed callback, not thrown
        // to the activity.
        try {
            TTMonitor.report(TTMonitorLogType.login, "AliLogin-->start")
            AppLogger.info(tag, "start")
            // 阿里一键登录授权结果的监听，结果回调在当前页
            authHelper =
                PhoneNumberAuthHelper.getInstance(
                    activity,
                    object : TokenResultListener {
                        override fun onTokenFailed(json: String) {
                            // Detaches this listener at once, so no further results from this
                            // helper instance reach it.
                            authHelper?.setAuthListener(null)
                            autoLogin = false
                            // Parse or dispatch errors are swallowed, so onCallback(false) and the
                            // report below still run.
                            try {
                                val res = GsonUtil.getGson()
                                    .fromJson(json, AliResponse::class.java)
                                handleAuthResult(res)
                            } catch (e: Throwable) {
                                // 解析或处理失败时忽略
                            }
                            AppLogger.info(tag, json)
                            onCallback(false)
                            TTMonitor.report(TTMonitorLogType.login, "AliLogin-->onTokenFailed:$json")
                        }

                        override fun onTokenSuccess(json: String?) {
                            // A null or blank success body is treated as a failure.
                            if (!json.isNullOrBlank()) {
                                try {
                                    val res = GsonUtil.getGson()
                                        .fromJson(json, AliResponse::class.java)
                                    handleAuthResult(res)
                                } catch (e: Throwable) {
                                    // 解析或处理失败时忽略
                                }
                                onCallback(true)
                                TTMonitor.report(TTMonitorLogType.login, "AliLogin-->onTokenFailed:$json")
                            } else {
                                // This text does not parse as an AliResponse object, so the catch
                                // absorbs the parse error and only the logging, onCallback(false)
                                // and the report take effect.
                                onTokenFailed("json is empty")
                            }
                        }
                    })

            authHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
            // Removes views registered by an earlier loginAli call before the "aliLogin" view is
            // added again.
            authHelper?.removeAuthRegisterXmlConfig()
            authHelper?.removeAuthRegisterViewConfig()
            authHelper?.setAuthPageUseDayLight(false)

            // Inflated with no parent, so the layout params are set by hand below.
            val numberView =
                LayoutInflater.from(activity).inflate(R.layout.layout_ali_login, null)
            // Tapping the phone text logs and closes the auth page, which leaves the user on the
            // activity beneath it.
            numberView.findViewById<TextView>(R.id.phoneTv)!!
                .setNonDoubleClickListener {
                    HTlog.log(29)
                    releaseAuthPage()
                }
            numberView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            val registerConfig = AuthRegisterViewConfig.Builder()
                .setView(numberView)
                .setRootViewId(0)
                .build()

            // Routes every auth-page UI event, with its code and optional JSON body, into
            // handleClickEvent.
            authHelper?.setUIClickListener { code, context, json ->
                handleClickEvent(activity, context, code, json, binding)
            }

            authHelper?.addAuthRegistViewConfig("aliLogin", registerConfig)
            // The class field timeout is passed here as the timeout argument.
            authHelper?.getLoginToken(activity, timeout)

            // Builds the first two agreement URLs with the same query: navH is the status-bar
            // height plus pxToDp of the title height. For example, 24 + 44 gives navH=68, with
            // statusH=24.
            val builder = AuthUIConfig.Builder()
                .setPrivacyBefore("登录即同意")
                .setAppPrivacyColor(Color.GRAY, ContextCompat.getColor(activity, R.color.color_1b1b1b))
                .setAppPrivacyOne(
                    activity.getStringRes(R.string.user_protocol),
                    H5Url.userServices + "?package=zaiai&navH=${DisplayUtil.getStatusBarHeightDp() + DisplayUtil.pxToDp(BaseApplication.instance.getDimension2(R.dimen.title_height))}&statusH=${DisplayUtil.getStatusBarHeightDp()}&version=1.0.2&channel=${ChannelInfo.channel}"
                )
                .setAppPrivacyTwo(
                    activity.getStringRes(R.string.privacy_protocol),
                    H5Url.privacyPolicyNav + "?package=zaiai&navH=${DisplayUtil.getStatusBarHeightDp() + DisplayUtil.pxToDp(BaseApplication.instance.getDimension2(R.dimen.title_height))}&statusH=${DisplayUtil.getStatusBarHeightDp()}&version=1.0.2&channel=${ChannelInfo.channel}"
                )
            // The third agreement URL carries only package, navH and statusH, without version or
            // channel.
            builder.setAppPrivacyThree(
                activity.getStringRes(R.string.sdk_protocol),
                H5Url.sdkContent + "?package=zaiai&navH=${DisplayUtil.getStatusBarHeightDp() + DisplayUtil.pxToDp(BaseApplication.instance.getDimension2(R.dimen.title_height))}&statusH=${DisplayUtil.getStatusBarHeightDp()}"
            )
                .protocolNameUseUnderLine(true)
                .setPrivacyTextSizeDp(12)
                .setNavHidden(true)
                .setLightColor(true)
                .setLogBtnToastHidden(true)
                .setSloganHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavColor(ContextCompat.getColor(activity, R.color.white))
                .setWebNavTextColor(ContextCompat.getColor(activity, R.color.color_222222))
                .setNumberColor(ContextCompat.getColor(activity, R.color.color_222222))
                .setNumberSizeDp(30)
                .setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setNumFieldOffsetY(350)
                .setNumberLayoutGravity(Gravity.CENTER)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(ContextCompat.getColor(activity, R.color.white))
                .setLogBtnTextSizeDp(16)
                .setLogBtnWidth(275)
                .setLogBtnHeight(44)
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_common_gradient))
                .setLogBtnOffsetY(400)
                .setCheckedImgDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_select_white_20))
                .setUncheckedImgDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_unselect_big))
                .setPageBackgroundPath("page_background_color")
                .setAuthPageActIn("login_fast_in", "none")
                .setAuthPageActOut("none", "login_fast_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

            // The UI config is applied last, after the token request above.
            authHelper?.setAuthUIConfig(builder.create())
        } catch (e: Throwable) {
            e.printStackTrace()
            // Reports failure to the caller, and the helper may already have been assigned.
            onCallback(false)
        }
    }

    /**
     * 使用一键登录 token 登录
     */
    fun loginByToken(res: AliResponse) {
        // Cancels any earlier login job first, so only one token login is pending in LoginManager
        // at a time.
        LoginManager.cancelJobs()
        LoginManager.pendingJob = launchWithResult(
            request = {
                repository.loginByFast(res.token, carrier = res.vendorName)
            }, success = {
                loginResult.value = it
                if (!it.isSuccess) {
                    // A failed server login closes the auth page; a successful one leaves closing
                    // to whoever observes loginResult.
                    releaseAuthPage()
                    HTlog.log(18, res.code, "5")
                } else {
                    val isPunished = it.data?.isPunished
                    // A null isPunished, or any value other than 0, skips this log.
                    if (isPunished == 0) {
                        HTlog.log(50, code = "5")
                    }
                }
            })
    }


    companion object {
        /**
         * shuffled()[0] picks one entry at random on first access. Because the value is a lazy
         * companion property, it stays fixed for the life of the process.
         */
        val onlineNum by lazy {
            mutableListOf(
                "1,001,586",
                "1,099,782",
                "1,076,389",
                "1,224,395",
                "1,558,190",
                "1,356,298",
                "1,268,560",
                "1,116,567",
                "1,981,006",
                "1,778,108"
            ).shuffled()[0]
        }
        /**
         * Also lazy, so it embeds the same onlineNum every time it is read.
         */
        val loginOnlineTips by lazy { "有 $onlineNum 位有缘人在这里等你\n立即登录寻找吧" }
    }
}
