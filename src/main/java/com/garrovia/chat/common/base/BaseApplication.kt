/*
 * Sets up the process-wide application object: it initialises MMKV first, publishes itself through
 * the companion instance, tracks activities and watches the whole process move between foreground
 * and background. loginIm resolves a user id and an IM signature from memory, the MMKV cache or
 * the caller. It starts the IM login only when none is running, and can clear the activity stack
 * and route to the home page once the app config has been fetched. After a successful IM login it
 * registers with the one vendor push service that PushBrandChecker matches. The HMS, Honor and
 * vivo paths hand the resulting token to PushTokenManager for reporting. The class also pins the
 * font scale to 1 and shows the permission popup over the current activity.
 */
package com.garrovia.chat.common.base

import com.garrovia.chat.common.StartUp
import com.garrovia.chat.common.page.RouteTables
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorInstanceId
import com.hihonor.push.sdk.HonorMessaging
import com.hihonor.push.sdk.common.data.ApiException
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.meizu.cloud.pushsdk.PushManager
import com.garrovia.chat.common.dialog.JurisdictionDialog
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.thirdpush.oemPush.OemPushCallback
import com.garrovia.chat.common.thread.getCachedThreadPool
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.MoshiUtil
import com.garrovia.chat.common.util.PushBrandChecker
import com.tencent.mmkv.MMKV
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient
import push.PushTokenManager
import af.b_2
import reflect.TypeToken
import k3.a_2
import permission.PermissionUtil
import xd.k_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseApplication : Application() {

    /**
     * Main-dispatcher scope that loginIm launches into; nothing in this class cancels it, so
     * launched work can run for the life of the process.
     */
    private val appScope = MainScope()

    /**
     * Set to true in the observer's onStop and back to false in onStart; it stays false until the
     * first such event arrives.
     */
    var inBackground = false
    /**
     * Filled with the IM SDK's server time inside the login success callback; stays 0 until a
     * login succeeds.
     */
    var imServerTime: Long = 0
    var imLoggedIn = false
    companion object {
        /**
         * Assigned by initApplication from onCreate; because it is lateinit, reading it before
         * that throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication

        // The same instance under the other names callers read it by.
        @JvmName("instanceOf")
        fun getInstance(): BaseApplication = instance
        @JvmName("instance2Of")
        fun getInstance2(): BaseApplication = instance
        val instance2: BaseApplication get() = instance
        fun instance(): BaseApplication = instance
        @JvmName("applicationOf")
        fun getApplication(): BaseApplication = instance
        val application: BaseApplication get() = instance
        val context: Context get() = instance
        @JvmName("contextOf")
        fun getContext(): Context = instance
        val appContext: Context get() = instance
        @JvmName("appContextOf")
        fun getAppContext(): Context = instance

        /**
         * registerPush runs this on the cached thread pool. Any Throwable is swallowed, and an
         * empty token is neither stored nor reported.
         */
        private fun reportHmsToken(application: BaseApplication) {
            try {
                val token = HmsInstanceId.getInstance(application).getToken("YOUR_HMS_APP_ID", "HCM")
                if (!TextUtils.isEmpty(token)) {
                    PushTokenManager.getInstance().setToken(token)
                    PushTokenManager.getInstance().report()
                }
            } catch (_: Throwable) {
            }
        }

        /**
         * Follows the same flow as reportHmsToken but catches only ApiException, so any other
         * exception escapes the pool task.
         */
        private fun reportHonorToken(application: BaseApplication) {
            try {
                val token = HonorInstanceId.getInstance(application).pushToken
                if (!TextUtils.isEmpty(token)) {
                    PushTokenManager.getInstance().setToken(token)
                    PushTokenManager.getInstance().report()
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        }

        /**
         * Receives the state from vivo turnOnPush; only state 0 stores and reports the
         * registration id, and any other state is ignored.
         */
        private fun reportVivoRegId(application: BaseApplication, state: Int) {
            if (state == 0) {
                val regId = PushClient.getInstance(application.applicationContext).regId
                Log.i("push", "vivo regID" + regId)
                PushTokenManager.getInstance().setToken(regId)
                PushTokenManager.getInstance().report()
            }
        }

        /**
         * Only logs the outcome; with a null task the safe calls yield null, so the line ends in
         * the text null.
         */
        private fun onHmsTurnOnPushComplete(task: k_2<Void>?) {
            Log.i("push", "huawei turnOnPush " + task?.q()?.message)
        }

        private fun onHmsTurnOffPushComplete(task: k_2<Void>?) {
            Log.i("push", "huawei turnOffPush " + task?.q()?.message)
        }
    }

    /**
     * Holds the dialog built by the latest showJurisdictionDialog call so dismissPopup can close
     * it; each call replaces it.
     */
    var jurisdictionDialog: JurisdictionDialog? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when onCreate and later code need them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // MMKV is initialised before super.onCreate and everything else so any later MmkvUtil read
        // finds storage ready.
        MMKV.initialize(this)
        super.onCreate()
        initApplication(this)
        RouteTables.init(this)
        StartUp.initSdks(this)
        val observer = ProcessLifecycleOwner.get()
        // ProcessLifecycleOwner reports for the app as a whole, so the observer gets onStart and
        // onStop when the whole process enters the foreground or background, not for each screen.
        observer.lifecycle.addObserver(ApplicationLifecycleObserver())

    }

    fun initApplication(application: Application) {
        // The cast throws ClassCastException for any other Application subclass; onCreate passes
        // this.
        instance = application as BaseApplication
        // 初始化全局Activity 监听
        instance.registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * 显示权限弹出
     *
     * @param type
     */
    open fun showJurisdictionDialog(type: Int) {
        // Nothing is shown, and the field is left unchanged, when no activity is current.
        val currentActivity = ActivityStackManager.getInstance().getCurrentActivity()
        if (currentActivity != null) {
            jurisdictionDialog = JurisdictionDialog(currentActivity, type)
            // Type 6 returns without showing anything if READ_PHONE_STATE is already granted. Its
            // builder also passes false to L and M, which the other branch leaves untouched.
            if (type == 6) {
                if (PermissionUtil.isGranted(currentActivity, Manifest.permission.READ_PHONE_STATE)) {
                    return
                }
                b_2.b_3(currentActivity)
                    .L(false)
                    .M(false)
                    .R(false)
                    .p0(PopupPosition.Bottom)
                    .n0(PopupAnimation.TranslateFromTop)
                    .r(jurisdictionDialog)
                    .J()
            } else {
                b_2.b_3(currentActivity)
                    .R(false)
                    .p0(PopupPosition.Bottom)
                    .n0(PopupAnimation.TranslateFromTop)
                    .r(jurisdictionDialog)
                    .J()
            }
        }
    }

    /**
     * Closes only the most recent dialog through its dismiss() method; with no dialog ever created
     * it does nothing.
     */
    fun dismissPopup() {
        if (jurisdictionDialog != null) {
            jurisdictionDialog?.dismiss()
        }
    }

    /**
     * Called from the IM login success callback. It takes the first matching brand in the order
     * Honor, Huawei, OPPO, vivo, Xiaomi, Meizu, and does nothing for any other brand.
     */
    fun registerPush() {
        Log.i(
            "push",
            "推送的机型" + Build.BRAND + " 制造商" + Build.MANUFACTURER
        )
        if (PushBrandChecker.isHonor()) {
            HonorMessaging.getInstance(this).turnOnPush().addOnCompleteListener(
                HonorPushCompleteListener()
            )

            // Token fetch and report run on the cached thread pool, not on the calling thread.
            getCachedThreadPool().execute { reportHonorToken(this) }
        } else if (PushBrandChecker.isHuawei()) {
           val appConfig= CommonConfigManager.getLoadedAppConfig()
            // Push is turned off only when a config is loaded and its isHuaweiPushOpen is false;
            // with no loaded config, push is turned on.
            if(appConfig != null && !appConfig.isHuaweiPushOpen() ){
                HmsMessaging.getInstance(this).turnOffPush().f {
                    onHmsTurnOffPushComplete(it)

                }

            }else{
                HmsMessaging.getInstance(this).turnOnPush().f {
                    onHmsTurnOnPushComplete(it)
                }
            }

            // The token is fetched and reported whether push was just turned on or off.
            getCachedThreadPool().execute { reportHmsToken(this) }
        } else if (PushBrandChecker.isOppo()) {
            // The adapter is given a context before it is handed to register as the registration
            // callback.
            val adapter = OemPushCallback()
            adapter.setContext(this)
            HeytapPushManager.init(this, false)
            HeytapPushManager.register(
                this,
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET",
                adapter
            )
        } else if (PushBrandChecker.isVivo()) {
            PushClient.getInstance(applicationContext).initialize()
            // The callback's state goes to reportVivoRegId, which reports only on state 0.
            PushClient.getInstance(applicationContext).turnOnPush { i -> reportVivoRegId(this@BaseApplication, i) }
        } else if (PushBrandChecker.isXiaomi()) {
            // This method reports no token on the Xiaomi or Meizu branches.
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
        } else if (PushBrandChecker.isMeizu()) {
            PushManager.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        }
    }

    /**
     * Every lookup resets the shared configuration's fontScale to 1.0 before returning. For
     * example, a system scale of 1.3 is overwritten to 1.0, so the device font-size setting does
     * not resize app text.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.getConfiguration().fontScale != 1.0f) {
            val configuration = resources.getConfiguration()
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        }
        return resources
    }

    /**
     * APP 生命周期 监听
     */
    inner class ApplicationLifecycleObserver :
        DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // On process foreground the flag is cleared and APP_BACKGROUND is posted as false to
            // subscribers.
            this@BaseApplication.inBackground = false
            AppLogger.error(
                "BaseApplication",
                "onAppForeground"
            )
            LiveEventBus.get<Boolean>("APP_BACKGROUND").post(false)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // On process background the flag is set, APP_BACKGROUND is posted as true, and
            // MatchCallManager is told matching is no longer active.
            this@BaseApplication.inBackground = true
            AppLogger.error(
                "BaseApplication",
                "onAppBackground"
            )
            LiveEventBus.get<Boolean>("APP_BACKGROUND").post(true)
            MatchCallManager.setMatching(false)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }

    /**
     * gotoHome controls both the home navigation and whether a login error posts GET_IM_SIGN.
     * isLogin prefixes the error log value with login:, isRegister logs 2 instead of 1 on success,
     * and a non-empty imSign overrides the cached IM_SIG.
     */
    fun loginIm(
        gotoHome: Boolean = true,
        onLoginSuccess: () -> Unit = {},
        isLogin: Boolean = false,
        isRegister: Boolean = false,
        imSign:String =""
    ) {
        appScope.launch {
            var userId = ""
            // The user id is looked up in order: in-memory user info, then USER_ID_CACHE, then the
            // BASE_INFO_BEAN JSON cache.
            val existingUserInfo = UserManager.Companion.getInstance().getUserInfo()
            if (existingUserInfo == null) {
                userId = MmkvUtil.getString2("USER_ID_CACHE", "") ?: ""
                if (userId.isEmpty()) {
                    // Parsing runs inside withContext with d1_2.c(); any failure leaves userId
                    // empty, so no login is attempted.
                    withContext(d1_2.c()) {
                        try {
                            val json = MmkvUtil.getString2("BASE_INFO_BEAN", "")
                            if (!json.isNullOrEmpty()) {
                                val adapter = MoshiUtil.getMoshi()
                                    .adapter<UserBaseInfoResponse>(object : TypeToken<UserBaseInfoResponse>() {}.type)
                                val response = adapter.fromJson(json)
                                // The parsed user is written back into UserManager, so later
                                // getUserInfo callers see it too, not only this login.
                                UserManager.Companion.getInstance().updateUserInfo(response)
                                userId =
                                    UserManager.Companion.getInstance().getUserInfo()?.uid ?: ""
                            }
                        } catch (_: Throwable) {
                            userId = ""
                        }
                    }
                }
            } else {
                userId = existingUserInfo.uid ?: ""
            }
            var userSig = imSign
            if (userSig.isEmpty()) {
                userSig = MmkvUtil.getString2("IM_SIG", "") ?: ""
            }

            // Login needs both a user id and a signature, and the SDK must be neither logging in
            // nor logged in, so repeated calls do not start a second login. When login is skipped,
            // the gotoHome step still runs.
            if (userSig.isNotEmpty() && userId.isNotEmpty() && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINING && V2TIMManager.getInstance()
                    .getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED
            ) {
                V2TIMManager.getInstance().login(userId, userSig,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            HTlog.log(
                            52,
                            value = if (isRegister) "2" else "1"
                            )
                            TTMonitor.report(
                                TTMonitorLogType.room,
                                "Im_Login_OnSuccess"
                            )
                            imServerTime = V2TIMManager.getInstance().getServerTime()
                            // Push registration happens only here, after IM_LOGIN_SUCCESS has been
                            // posted for a successful login.
                            LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS")
                                .post(true)
                            // 注册推送
                            registerPush()
                        }

                        override fun onError(code: Int, desc: String?) {
                            TTMonitor.report(
                                TTMonitorLogType.room,
                                "Im_Login_OnError code:$code"
                            )
                            // With gotoHome false, subscribers are asked through GET_IM_SIGN to
                            // fetch a new signature. The error is logged either way; for example,
                            // code 1000 with isLogin true logs login:1000.
                            if (!gotoHome) {
                                LiveEventBus.get<Boolean>("GET_IM_SIGN")
                                    .post(true)
                            }
                            val s = if (isLogin) "login:" else ""
                            HTlog.log(34, "$s$code", "2")
                        }
                    })
            }


            // This block does not wait for the login result; the login call above returns at once
            // and its callbacks fire later.
            if (gotoHome) {
                // Existing activities are captured first and finished only after the home page is
                // launched in the config callback, so the old screens close after the new one
                // opens.
                val cachedActivity = ActivityStackManager.getInstance().removeAllActivities()
                CommonConfigManager.fetchAppConfig {
                    a_2.j().d("/home/homePage")
                        .withTransition(0, 0)
                        .greenChannel()
                        .navigation(this@BaseApplication)
                    ActivityStackManager.getInstance().finishActivities(cachedActivity)
                    // onLoginSuccess runs only on the gotoHome path, after navigation, and does
                    // not depend on the IM login outcome.
                    onLoginSuccess()
                }
            }
        }

    }
}
