/*
 * Runs process startup initialisation and gates every third-party SDK behind the privacy-agreement
 * flag held by ChannelInfo. initSdks runs on each launch and does the gated SDK setup only if the
 * user agreed earlier. initAfterAgreement does the same setup at the moment of agreement and sets
 * the flag, returning at once if it was already set, so across both paths each SDK is set up once
 * per process. The IM listener turns connection events into monitor reports and bus posts, and
 * signs the user out when kicked or when the user signature expires.
 */
package com.garrovia.chat.common

import android.app.Application
import android.os.Build
import android.os.Process
import com.alibaba.security.realidentity.RPVerify
import com.alipay.face.api.ZIMFacade
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.NotificationHelper
import com.garrovia.chat.common.manager.OneClickLoginViewModel
import com.garrovia.chat.common.manager.UmengHelper
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.vga.ZegoEngineManager2
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.util.AntiFraudManager
import com.garrovia.chat.common.util.AppConfig
import com.garrovia.chat.common.util.ContextUtil
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.ResourceUtil
import com.garrovia.chat.common.util.SVGAUtil
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.common.util.WatchManUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import app.refresh.f_2
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * 应用启动时的初始化逻辑
 */
object StartUp {

    /**
     * Mirrors the login state taken in initSdks; changed later only through setLoggedOut, and read
     * by onForeground.
     */
    private var loggedOut = false

    /**
     * 判断当前是否在主进程
     */
    fun isMainProcess(): Boolean {
        // Android names the main process after the package; processes declared with their own name
        // do not match, so this returns false there.
        return "com.prireria.zajy" == getProcessName()
    }

    /**
     * 获取当前进程名称
     */
    private fun getProcessName(): String? {
        try {
            // cmdline holds the process name followed by NUL bytes; trimming every char <= ' '
            // strips them, since NUL sorts below space.
            val file = File("/proc/${Process.myPid()}/cmdline")
            val reader = BufferedReader(FileReader(file))
            // If readLine returns null the trim throws, and the catch turns that into the
            // main-process fallback.
            var processName = reader.readLine()
            processName = processName.trim { it <= ' ' }
            reader.close()
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure reports the main process name, so isMainProcess answers true when the name
        // cannot be read.
        return "com.prireria.zajy"
    }

    /**
     * 同意隐私协议后再执行的初始化（只执行一次）
     */
    fun initAfterAgreement(context: Application, onFinished: () -> Unit = {}) {
        // Already agreed means initSdks did this setup on launch, so only the callback runs.
        if (ChannelInfo.isAgreeProtocol()) {
            onFinished()
            return
        }
        AntiFraudManager.init(context)
        NotificationHelper.createNotificationChannel()
        // The flag is set before the SDKs start, so a second call returns early even if one of the
        // steps below throws.
        ChannelInfo.setAgreeProtocol(true)
        initThirdPartySdk(context)
        UmengHelper.initUmeng(context)
        WatchManUtil.init(context)
        initX5Settings()
        // onFinished runs only when initOneClickLogin invokes its callback, not when this method
        // returns.
        OneClickLoginViewModel().initOneClickLogin(
            BaseApplication.instance
        ) { onFinished() }
        // Reports AUTHORIZE here, whereas the launch path in initSdks reports START.
        CommonConfigManager.reportDeviceType(CommonConfigManager.PushDeviceType.AUTHORIZE)
        RPVerify.init(context)
        ZIMFacade.install(context)//初始化实名认证
        FaceunityManager.initFaceunity(context)
        initImSdk(context)
        ZegoEngineManager2.singleHolder.init()
        initCrashReport(context)
    }

    /**
     * 初始化各个Sdk
     */
    fun initSdks(context: Application) {
        // Wrapped in runCatching: the first step that throws skips all later ones, including
        // SVGAUtil.init, and the error is only printed.
        runCatching {
            HTlog.init(1)
            // Read before any SDK starts, so onForeground sees the state as of launch.
            loggedOut = !LoginManager.isLoggedIn()
            DisplayUtil.init(context)
            ResourceUtil.init(context)
            f_2.d()
            ContextUtil.init(context)
            SharedPrefsUtil.getSharedPreferences(context)
            // Same gated sequence as initAfterAgreement, for users who agreed in an earlier
            // session.
            if (ChannelInfo.isAgreeProtocol()) {
                AntiFraudManager.init(context)
                NotificationHelper.createNotificationChannel()
                initThirdPartySdk(context)
                UmengHelper.initUmeng(context)
                WatchManUtil.init(context)
                initX5Settings()
                RPVerify.init(context)
                ZIMFacade.install(context)//初始化实名认证
                FaceunityManager.initFaceunity(context)
                initImSdk(context)
                ZegoEngineManager2.singleHolder.init()
                initCrashReport(context)
                CommonConfigManager.reportDeviceType(CommonConfigManager.PushDeviceType.START)

            }
            // Runs whether or not the agreement was given.
            SVGAUtil.init(context)
        }.onFailure {
            it.printStackTrace()
        }

    }

    fun initMinimal(application: Application) {
    }

    /**
     * 初始化bugly
     */
    fun initCrashReport(application: Application) {
        // The strategy must be filled before initCrashReport, which takes it as an argument.
        val strategy = CrashReport.UserStrategy(application)

        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // 崩溃回调：向上报的extraData中加入x5 crash extra message来辅助定位问题
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): Map<String, String> {
                val map = LinkedHashMap<String, String>()
                // Adds the X5 WebView crash extra message under x5crashInfo to each crash report.
                val x5CrashInfo: String = WebView.getCrashExtraMessage(application)
                map["x5crashInfo"] = x5CrashInfo
                return map
            }

            override fun onCrashHandleStart2GetExtraDatas(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): ByteArray? {
                try {
                    // Fixed payload attached as extra bytes; on an encoding error no extra data is
                    // sent.
                    return "Extra data.".toByteArray(charset("UTF-8"))
                } catch (e: Exception) {
                    return null
                }

            }
        })

        // Delays Bugly's report 20000 ms after startup.
        strategy.appReportDelay = 20000
        // false turns off Bugly's debug mode; the settings below are applied after init.
        CrashReport.initCrashReport(application, AppKeys.BUGLY_APP_ID, false, strategy)
        CrashReport.setDeviceId(application, CommonConfigManager.pushDeviceToken)
        CrashReport.setDeviceModel(application, Build.MODEL)
        CrashReport.setAppChannel(application, ChannelInfo.channel)
        CrashReport.setAppVersion(application, "1.0.2")
        CrashReport.setAppPackage(application, "com.prireria.zajy")
        // Devices on the guanbao channel are marked as development devices.
        CrashReport.setIsDevelopmentDevice(application, ChannelInfo.isGuanbao())
        // Refreshes user info once crash reporting is set up.
        UserInfoViewModel().refreshUserInfo()
    }

    /**
     * 第三方sdk初始化(需要同意协议后才能调用)
     */
    fun initThirdPartySdk(appContext: Application) {
        // The configured object is handed to AppLog.init only after BDConvert has been initialised
        // with appContext. (The setters' names stand for obfuscated calls and are guesses.)
        val betaParams = InitConfig("YOUR_APP_ID", ChannelInfo.channel).also {
            it.setUriConfig(0)
            it.setImeiEnable(false)
            it.setAutoTrackEnabled(false)
            it.setLogEnable(false)
            AppLog.setEncryptAndCompress(true)
            it.setEnablePlay(true)
        }
        BDConvert.getInstance().init(appContext, AppLog.getInstance())
        AppLog.init(appContext, betaParams)
    }

    //初始化x5
    fun initX5Settings() {
        val map: MutableMap<String, Any> = HashMap()
        // Both X5 loader flags are switched on through QbSdk.initTbsSettings.
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

    }

    //初始化im
    fun initImSdk(application: Application) {
        // 初始化 SDK
        val sdkConfig = V2TIMSDKConfig().apply {
            // 0 is V2TIM_LOG_NONE, so the IM SDK writes no logs.
            logLevel = 0
        }
        // parseInt throws NumberFormatException if the app id is not numeric. In initSdks,
        // runCatching swallows it and the remaining steps are skipped; in initAfterAgreement, it
        // reaches the caller.
        V2TIMManager.getInstance().initSDK(
            application,
            Integer.parseInt(AppConfig.getCurrentAppId()),
            sdkConfig,
            ImSdkListener()
        )
    }
    /** 监听im连接的代理 */
    class ImSdkListener: V2TIMSDKListener(){
        override fun onConnecting() {
            // 正在连接到服务器
            TTMonitor.report(TTMonitorLogType.chat, "Im_Init_onConnecting")
        }

        override fun onConnectSuccess() {
            // 已经成功连接到服务器
            TTMonitor.report(TTMonitorLogType.chat, "Im_Init_onConnectSuccess")
            // Posts true on IM_CONNECT_SUCCESS so observers can react to the connection.
            LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").post(true)
        }

        override fun onConnectFailed(code: Int, error: String?) {
            // 连接服务器失败
            TTMonitor.report(TTMonitorLogType.chat, "Im_Init_onConnectFailed-->code:${code},error:${error}")
            // Failure is posted on its own key, also with the value true.
            LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").post(true)
        }

        override fun onKickedOffline() {
            // 当前用户被踢下线
            TTMonitor.report(TTMonitorLogType.chat, "Im_Init_onKickedOffline")
            AppLogger.error("logout", "onKickedOffline")
            // Logs the user out with true passed to logout3, the same reaction as an expired
            // signature.
            LoginManager.logout3(true)
        }

        override fun onUserSigExpired() {
            TTMonitor.report(TTMonitorLogType.chat, "Im_Init_onUserSigExpired")
            AppLogger.error("logout", "onUserSigExpired")
            // An expired user signature ends the session the same way as a kick.
            LoginManager.logout3(true)
        }
    }
    fun isLoggedOut(): Boolean = loggedOut

    fun setLoggedOut(value: Boolean) {
        loggedOut = value
    }

    fun onForeground(context: Application) {
        // Turns on WatchManUtil's senior collect status on return to the foreground, but only
        // while logged out.
        if (isLoggedOut()) {
            WatchManUtil.setSeniorCollectStatus(true)
        }
    }

}
