/*
 * Manages the login session. A login response is checked for punishment and its token is stored.
 * For returning users, an IM signature is then requested on the main scope before the IM login
 * starts. Login state is just the stored token and IM signature, and isLoggedIn requires both to
 * be non-empty. Logging out goes through the IM SDK, whose callback (success or error) clears
 * stored data, resets dialog flags and badges, reopens the login cover and finishes all
 * activities.
 */
package com.garrovia.chat.common.manager

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.MmkvUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

object LoginManager {
    private val userRepo by lazy { UserRepository() }
    private val scope = MainScope()
    var pendingJob: Job? = null
    var loginJob: Job? = null

    /**
     * Time of the last cover opening, used to debounce showLoginCover.
     */
    var lastCoverTime = 0L

    fun cancelJobs() {
        pendingJob?.cancel()
        loginJob?.cancel()
    }

    fun showLoginCover() {
        val now = System.currentTimeMillis()
        // Calls within 800 ms of the last cover are ignored; with covers at t=1000 and t=1500 only
        // the first opens, while t=1900 opens another. The IM logout callback later navigates to
        // the cover as well.
        if (now - lastCoverTime > 800L) {
            // 强制下线
            logout3()
            // 打开登录封面
            RouterHelper.navigate("/login/loginCover")
            lastCoverTime = System.currentTimeMillis()
        }
    }

    fun isLoggedIn(): Boolean {
        // A null from storage counts as empty, so either missing value means logged out.
        val token = MmkvUtil.getString2("LOGIN_TOKEN", "") ?: ""
        val imSig = MmkvUtil.getString2("IM_SIG", "") ?: ""
        return token.isNotEmpty() && imSig.isNotEmpty()
    }

    fun login(context: Context, loginInfo: LoginResponse, isRegister: Boolean = false) {
        // Earlier jobs are cancelled first, so an older IM signature request cannot finish after
        // this login.
        cancelJobs()
        UserManager.getInstance().reportUserId(loginInfo.uid ?: "")
        // Any value other than 0 shows the punishment dialog and stores no token.
        if (loginInfo.isPunished == 0) {
            setLoginToken(loginInfo.token ?: "")
            // New users go to the info page carrying the response, and no IM signature is
            // requested here.
            if (loginInfo.isNew()) {
                RouterHelper.navigateWithParcelable("/login/info", loginInfo)
            } else {
                if (loginInfo.uid.isNullOrBlank()) {
                    HTlog.log(33)
                }
                loginInfo.baseInfo?.let { UserManager.getInstance().updateUserInfo(it) }

                // Kept so that the next login or cancelJobs can cancel it.
                loginJob = scope.launchRequest(
                    {userRepo.requestImSig()},
                    {
                        if (it.data != null) {
                            setImSig(it.data?.sign ?: "")
                            BaseApplication.instance.loginIm(
                                gotoHome = true,
                                isRegister = isRegister,
                                imSign = it.data?.sign ?: ""
                            )
                        }
                        TTMonitor.report(TTMonitorLogType.chat, "Im_Sign_res:${it.code}}")
                        if (!it.isSuccess) {
                            HTlog.log(34, "login${it.code}", "1")
                        }
                    }
                )
            }
        } else {
            DialogManager.showPunishDialog(context, loginInfo.punishData)
            HTlog.log(18, "违规处罚", "1")
        }
    }

    /** Logs out through the IM SDK, as logout3 does by default. */
    fun logout2() = logout3()

    fun logout3(includeIm: Boolean = false){
        // When true, local data is cleared directly without calling the IM SDK logout.
        if (includeIm){
            clearSession()
        }else{
            V2TIMManager.getInstance().logout(LogoutCallback())
        }
    }

    fun isLoginInfoCompleted(): Boolean {
        // Defaults to true when the key has never been written.
        return MmkvUtil.getBoolean2("LOGIN_INFO_COMPLETED", true)
    }

    /**
     * Both outcomes clear the session, so a failed IM logout still logs the user out locally.
     */
    private class LogoutCallback : V2TIMCallback {
        override fun onError(error: Int, msg: String?) {
            clearSession()
        }

        override fun onSuccess() {
            clearSession()
        }
    }

    fun setImSig(imSig: String){
        MmkvUtil.putString2("IM_SIG", imSig)
    }

    fun setLoginToken(token: String){
        MmkvUtil.putString2("LOGIN_TOKEN", token)
    }

    // 清空缓存信息，返回到登录页
    private fun clearSession(){
        // 发布退出登录事件
        LiveEventBus.get<Boolean>("LOGOUT_EVENT").post(true)
        RedPacketManager.instance.clearPackets()
        MmkvUtil.run {
            putString2("LOGIN_TOKEN", "")
            putString2("IM_SIG", "")
            putString2("BASE_INFO_BEAN", "")
            putString2("USER_ID_CACHE", "")

            // Per-user guide dialog markers are reset, so the next account starts fresh.
            putLong2("MALE_SEND_FLOWER_DIALOG", 0L)
            putBoolean2("MALE_REGISTER_GUIDE_DIALOG", false)
            putLong2("FEMALE_PERFECT_INFO", 0L)
            putLong2("FEMALE_MSG_PERFECT_GUIDE", 0L)
            putBoolean2("MALE_MSG_PERFECT_GUIDE", false)
        }
        HomeDialogManager.apply {
            registerDialogShown = false
            perfectInfoDialogShown = false
            registerRewardShown = false
        }

        ImManager.clearBadge()

        // CLEAR_TOP and NEW_TASK let this start from a non-activity context, and greenChannel
        // skips routing interceptors.
        RouterHelper.navigateWithPostcard("/login/loginCover") {
            it.greenChannel()
            it.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Runs after the cover navigation is issued, closing every other page.
        ActivityStackManager.getInstance().run {
            // 关闭所有页面
            finishAllSafely()
        }

    }
}
