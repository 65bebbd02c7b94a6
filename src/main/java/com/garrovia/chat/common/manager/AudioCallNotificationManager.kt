/*
 * Shows an incoming audio call as a banner window added through the current activity's
 * WindowManager, plays a ring, and runs a countdown that dismisses the banner. All state lives in
 * this singleton: the call's parameters, the banner views keyed by the activity's simple class
 * name, and countdownSeconds. showNotification checks whether the user and screen allow it, stores
 * the parameters, inflates and registers the view, adds it to the window, wires the hang-up and
 * answer taps, then starts the timer. Answering runs checkCanAnswer, then requestAudioPermission,
 * then sendAudioCall, which clears the banner and hands the call to ImManager.
 * showCallNotificationIfAllowed re-shows the same call with its remaining seconds when another
 * activity appears.
 */
package com.garrovia.chat.common.manager

import af.b_2
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.vga.AudioManager
import com.garrovia.chat.common.model.VideoChatRepository
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.view.PortraitView
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.r0_2
import td.i0_2

/**
 * The object keeps activity-created views in static maps, so the static-field lint warning is
 * suppressed.
 */
@SuppressLint("StaticFieldLeak")
object AudioCallNotificationManager {
    const val homeActivityName = "HomeActivity"
    var userId: String? = null
    var roomId: String? = null
    var faceUrl: String? = null
    var nickname: String? = null
    var needRecharge: Boolean = false
    var callContent: String? = null
    /**
     * Maps an activity's simple class name to a one-entry map of its WindowManager and banner
     * view; a present key means that activity already has a banner.
     */
    val otherActivityViews = ConcurrentHashMap<String, Map<WindowManager, View>>()
    /**
     * Holds at most one entry, for the activity whose simple name equals homeActivityName.
     */
    val homeActivityViews = ConcurrentHashMap<WindowManager, View>()
    var countDownTimer: CountDownTimer? = null
    /**
     * 60 means no countdown is running, and every reset path sets it back to 60; each tick lowers
     * it, so a value below 60 means a call is already counting down.
     */
    private var countdownSeconds = 60
    private val repository by lazy { VideoChatRepository() }

    // 通话倒计时管理类
    private class CallCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Stores whole seconds left, truncated; for example, 42,500 ms remaining gives 42.
            countdownSeconds = (millisUntilFinished / 1000).toInt()
        }

        /**
         * On expiry the ring stops and every banner is removed, but no refusal event is posted.
         */
        override fun onFinish() {
            //关闭通话铃音
            AudioManager2.getInstance().stopRing()
            countdownSeconds = 60
            removeAllViews()
        }
    }

    /**
     * 显示通话通知悬浮窗 (带倒计时)
     */
    fun showNotification(
        activity: Activity,
        userId: String?,
        roomId: String?,
        faceUrl: String?,
        nickname: String?,
        seconds: Int = 60,
        checkShortCountdown: Boolean = true,
        nimateIn: Boolean = false,
        needRecharge: Boolean,
        callContent: String?
    ) {
        // Any of these blocking conditions also removes banners already shown, not just the new
        // one.
        if (UpdateDialog.isShowing()) {
            removeAllViews()
            return
        }
        val user = UserManager.getInstance()
        if (user.isFrozenFlag()) {
            removeAllViews()
            return
        }
        if (user.isMutedFlag()) {
            removeAllViews()
            return
        }
        if (user.isTeenMode()) {
            removeAllViews()
            return
        }
        if (user.isTeenPending()) {
            removeAllViews()
            return
        }
        if (seconds < 0) {
            removeAllViews()
            return
        }

        // 如果activity已销毁，不显示
        if (activity.isFinishing || activity.isDestroyed) {
            removeAllViews()
            return
        }
        // The same activity class never gets a second banner.
        if (isCallShowingOn(activity)) return

        // A fresh call arriving while a countdown is below 60 removes every banner instead of
        // showing a second one. Re-shows pass false here so they can carry the remaining seconds.
        if (checkShortCountdown) {
            // 倒计时已在进行中时移除通知
            if (countdownSeconds < 60) {
                AudioManager2.getInstance().stopRing()
                resetCountdown()
                removeAllViews()
                return
            }
        }

        try {
            // The ring starts only when no banner is registered anywhere, so re-showing on another
            // activity does not restart it.
            if (otherActivityViews.isEmpty() && homeActivityViews.isEmpty()) {
                AudioManager2.getInstance().playRing(R.raw.audio_video_ring)
            }
            // 保存通话参数
            this.userId = userId
            this.roomId = roomId
            this.faceUrl = faceUrl
            this.nickname = nickname
            // startCountdown reads this value, so a re-show passing 37 restarts the timer at
            // 37,000 ms.
            this.countdownSeconds = seconds
            this.needRecharge = needRecharge
            this.callContent = callContent
            // 加载通知布局
            val notificationView =
                LayoutInflater.from(activity).inflate(R.layout.layout_audio_call_notification_top, null)

            // 设置通话信息
            val portraitIV = notificationView?.findViewById<PortraitView>(R.id.ivPortrait)
            val nameTV = notificationView?.findViewById<TextView>(R.id.tvName)
            val ivHandUp = notificationView?.findViewById<ImageView>(R.id.ivHandUp)
            val ivAnswer = notificationView?.findViewById<ImageView>(R.id.ivAnswer)
            val tvHint = notificationView?.findViewById<TextView>(R.id.tvHint)
            tvHint?.setText(callContent)
            nameTV?.text = nickname
            portraitIV?.setPortrait(faceUrl)

            // 使用系统窗口
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                // The view is registered before addView; the early returns here come after the
                // call fields were already overwritten.
                if (activity.javaClass.simpleName == homeActivityName) {
                    if (homeActivityViews.isNotEmpty()) return
                    homeActivityViews[windowManager] = notificationView
                } else {
                    if (otherActivityViews.containsKey(activity.javaClass.simpleName)) return
                    val viewWindowMap = HashMap<WindowManager, View>()
                    viewWindowMap[windowManager] = notificationView
                    otherActivityViews[activity.javaClass.simpleName] = viewWindowMap
                }
                // 设置窗口参数
                val params = WindowManager.LayoutParams().apply {
                    // These flags keep the banner from taking focus and let touches outside it
                    // reach the activity.
                    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    format = PixelFormat.TRANSLUCENT
                    gravity = Gravity.TOP
                    // The width is the screen width less 32 dp converted to pixels, and the height
                    // is 114 dp.
                    width = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(32f, activity))
                    height = DisplayUtil.dp2px(114f, activity)
                    if (nimateIn) {
                        windowAnimations = R.style.windowTopInAnimStyle
                    }
                }
                // 添加视图到窗口
                windowManager.addView(notificationView, params)
                // 挂断按钮点击
                ivHandUp?.setNonDoubleClickListener {
                    // 拒绝通话
                    resetCountdown()
                    removeAllViews()
                    // Posts the roomId passed into this call of showNotification, not the field.
                    LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED").post(roomId)
                }
                ivAnswer?.setNonDoubleClickListener {
                    // The answer button asks the server first and uses the stored roomId, or an
                    // empty string when it is null.
                    checkCanAnswer(this.roomId ?: "", activity)
                }
                // 点击整个通知也接听
                notificationView?.setNonDoubleClickListener {
                    // Tapping the banner body skips the server check and goes straight to the
                    // permission request with type 2.
                    requestAudioPermission(activity as FragmentActivity, 2)
                }

                // 启动倒计时
                startCountdown()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 启动通话倒计时
     */
    private fun startCountdown() {
        // 取消之前的定时器
        countDownTimer?.cancel()

        // 使用 countdownSeconds 作为倒计时秒数
        val totalCountdownMillis = countdownSeconds * 1000L

        // startCountdown cancels the previous timer before making this one, so only one timer
        // ticks at a time.
        countDownTimer = CallCountdownTimer(totalCountdownMillis)
        countDownTimer?.start()
    }


    /**
     * 重置倒计时
     */
    private fun resetCountdown() {
        // 重置状态
        countDownTimer?.cancel()
        // Cancelling alone would leave a stale value below 60 that blocks the next incoming call.
        countdownSeconds = 60
    }

    /**
     * 处理通话结束消息
     */
    fun handleCallEnded(roomId: String?) {
        // 检查是否是当前通话的通话
        if (this.roomId == roomId) {
            //关闭通话铃音
            AudioManager2.getInstance().stopRing()
            // 移除视图
            removeAllViews()
            // 重置倒计时
            resetCountdown()
        }
    }

    /**
     * 发送双向语音通话申请
     */
    fun sendAudioCall(
        callType: Int,
        userId: String?,
        roomId: String?,
        faceUrl: String?,
        nickname: String?,
        needRecharge: Boolean?,
        callContent: String?
    ) {
        // The banner and countdown are cleared before the call starts, so the timer cannot fire
        // removeAllViews later.
        resetCountdown()
        removeAllViews()
        ImManager.startAudioCall(
            AudioVideoCallBean(
                type = callType,
                userId = userId,
                roomId = roomId,
                faceUrl = faceUrl,
                nickname = nickname,
                needRecharge = needRecharge,
                callContent = callContent
            )
        )
    }

    /**
     * 检查是否可以回复
     */
    private fun checkCanAnswer(roomId: String, activity: Activity) {
        // On success it moves on to the microphone permission with type 3; a failure with code
        // 1995 opens the pay dialog, and other failures do nothing.
        launchRequest(r0_2.b(), {
            repository.checkCanAnswer(roomId)
        }, {
            if (it.isSuccess) {
                requestAudioPermission(activity as FragmentActivity, 3)
            } else {
                if (it.code == 1995) {
                    AudioManager.showPayDialog()
                }
            }
        })
    }

    /**
     * 移除悬浮窗
     */
    fun removeAllViews() {
        // Removes every registered banner immediately. It neither cancels the timer nor stops the
        // ring, so callers that need that do it themselves.
        try {
            if (homeActivityViews.isNotEmpty()) {
                homeActivityViews.forEach { (windowManager, view) ->
                    try { windowManager.removeViewImmediate(view) } catch (e: Exception) { e.printStackTrace() }
                }
                homeActivityViews.clear()
            }
            // The activity name key is unused; every stored view is removed.
            otherActivityViews.forEach { (activityName, viewWindowMap) ->
                viewWindowMap.forEach { (windowManager, view) ->
                    try { windowManager.removeViewImmediate(view) } catch (e: Exception) { e.printStackTrace() }
                }
            }
            otherActivityViews.clear()
            countdownSeconds = 60
        } catch (e: Exception) { e.printStackTrace() }
        finally {
            // 清空相关变量
            homeActivityViews.clear()
            // The finally block clears both maps and resets the seconds even when a removal throws
            // part-way.
            otherActivityViews.clear()
            countdownSeconds = 60
        }
    }

    /**
     * Removes only this activity's banner and stops the ring; home banners and the timer are left
     * alone.
     */
    fun removeActivityViews(activity: Activity) {
        try {
            otherActivityViews.forEach { (activityName, viewWindowMap) ->
                if (activityName == activity.javaClass.simpleName) {
                    AudioManager2.getInstance().stopRing()
                    viewWindowMap.forEach { (windowManager, view) ->
                        windowManager.removeViewImmediate(view)
                    }
                    // Removing during forEach is allowed here because ConcurrentHashMap iterators
                    // do not throw on concurrent change.
                    otherActivityViews.remove(activityName)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            otherActivityViews.remove(activity.javaClass.simpleName)
        }
    }

    /**
     * 清除指定页面的通知记录（不移除视图）
     */
    fun clearActivityRecord(activity: Activity) {
        // Drops this activity's entries without removing any view, so isCallShowingOn then returns
        // false for it and a later show can register it again.
        runCatching {
            if (homeActivityViews.isNotEmpty()
                && homeActivityName == activity.javaClass.simpleName
            ) {
                homeActivityViews.clear()
            }
            if (otherActivityViews.isNotEmpty()) {
                otherActivityViews.forEach { (activityName, viewWindowMap) ->
                    if (activityName == activity.javaClass.simpleName) {
                        otherActivityViews.remove(activityName)
                    }
                }
            }
        }
    }

    /**
     * Re-shows only when a banner is registered somewhere, which carries an active call over to a
     * newly shown activity.
     */
    fun showCallNotificationIfAllowed(activity: Activity) {
        val user = UserManager.getInstance()
        if (user.isTeenPending()) return
        if (UpdateDialog.isShowing()) return
        if (otherActivityViews.isEmpty() && homeActivityViews.isEmpty()) return
        if (user.isTeenMode()) return
        if (user.isMutedFlag()) return
        if (user.isFrozenFlag()) return
        if (activity.javaClass.simpleName == homeActivityName) {
            if (homeActivityViews.isNotEmpty()) return
        }
        // 主动重新显示通知
        showNotification(
            activity,
            userId,
            roomId,
            faceUrl,
            nickname,
            countdownSeconds,
            false,
            false,
            needRecharge,
            callContent = callContent
        )
    }

    /**
     * The match is by simple class name, so two instances of the same activity class share one
     * entry.
     */
    fun isCallShowingOn(activity: Activity): Boolean {
        if (homeActivityViews.isNotEmpty()
            && homeActivityName == activity.javaClass.simpleName
            ) return true
        if (otherActivityViews.isNotEmpty()) {
            otherActivityViews.forEach { (activityName, viewWindowMap) ->
                if (activityName == activity.javaClass.simpleName) {
                    return true
                }
            }
        }
        return false
    }

    fun hasActiveCall(): Boolean {
        // A call counts as active while any banner is registered, even though clearActivityRecord
        // can drop entries whose views remain.
        return otherActivityViews.isNotEmpty() || homeActivityViews.isNotEmpty()
    }

    /**
     * The type argument becomes callType in sendAudioCall: 2 from a banner tap, 3 after a
     * successful server check.
     */
    private fun requestAudioPermission(activity: FragmentActivity, type: Int) {
        i0_2.a0(activity)
            .q(Manifest.permission.RECORD_AUDIO)
            .requestPermissions { _, allGranted ->
                if (allGranted) {
                    // Sends the stored fields, not values captured when the banner was created.
                    sendAudioCall(type, userId, roomId, faceUrl, nickname, needRecharge, callContent)
                } else {
                    val tips = activity.getString(R.string.request_audio_refuse_hint)
                    showPermissionRefusedDialog(activity, tips, R.mipmap.ic_audio_permission)
                }
            }
        // The permission hint is shown right after the request is issued, whatever its outcome.
        PermissionHelper.showPermissionTips(activity, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The dialog's confirm action opens this app's system settings page so the user can grant the
     * denied permission.
     */
    private fun showPermissionRefusedDialog(activity: Activity, content: String, image: Int) {
        b_2.b_3(activity)
            .r(BasePermissionRefusedDialog(
                activity,
                content,
                image,
                onSetting = {
                    AppSettingsHelper.openAppSettings(activity)
                },
            )
            ).J()
    }
}
