/*
 * Shows an incoming video-call card as a window added through each activity's WindowManager,
 * keeping at most one card per activity class name plus one for the home screen, with a ring and a
 * countdown that starts at 60 seconds. showNotification stores the caller details in the shared
 * fields, inflates and adds the card, and starts the CountDownTimer. showNotificationIfNeeded
 * replays those stored details with the seconds still left, so that another activity gets a card
 * while one exists elsewhere. Hang-up posts a refusal event, while answering checks the room and
 * then asks for camera and microphone permission; once granted, every card is cleared and the call
 * starts through ImManager.
 */
package com.garrovia.chat.common.manager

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
import af.b_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.vga.VideoManager
import com.garrovia.chat.common.model.VideoChatRepository
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.im.AudioManager2
import com.garrovia.chat.common.view.PortraitView
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.r0_2
import td.i0_2

@SuppressLint("StaticFieldLeak")
object VideoCallNotificationManager {

    const val HOME_ACTIVITY = "HomeActivity"
    private val repo: VideoChatRepository by lazy { VideoChatRepository() }
    /**
     * Keyed by the activity class simple name, so two instances of one class share an entry; each
     * view is paired with the WindowManager that added it so teardown can remove it from that same
     * manager.
     */
    val notificationsByActivity = ConcurrentHashMap<String, MutableMap<WindowManager, View>>()
    /**
     * The home card is kept apart from the other activities and holds at most one entry.
     */
    val homeViews = ConcurrentHashMap<WindowManager, View>()
    var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left on the ring; 60 means no countdown has ticked yet, and the onFinish, reset and
     * teardown paths all put it back to 60.
     */
    private var countdownSeconds = 60
    /**
     * Caller details from the last shown card, reused by showNotificationIfNeeded and by the
     * permission callback that starts the call.
     */
    var portraitUrl: String? = null
    var otherUserId: String? = null
    var callerName: String? = null
    var roomId: String? = null
    var hintText: String? = null
    var videoCall: Boolean = false


    /**
     * Nothing is shown unless some card already exists; checkCountdown is false so a countdown at,
     * say, 42 seconds still yields a card, and the timer restarts from 42.
     */
    fun showNotificationIfNeeded(activity: Activity) {
        val userManager = UserManager.getInstance()
        if (userManager.isTeenPending()) return
        // 优先级0：如果更新弹框正在展示也直接return
        if (UpdateDialog.isForceShowing()) {
            return
        }
        // 优先级1：检查是否存在通知栏
        val shouldShowNotification = notificationsByActivity.isNotEmpty() || homeViews.isNotEmpty()
        if (!shouldShowNotification) return
        //青少年模式不显示
        if (userManager.isTeenMode()) return
        // home 页面已有通知栏时不显示
        val current = activity.javaClass.simpleName == HOME_ACTIVITY
        // Home keeps the card it already has instead of getting a second one.
        if (current && homeViews.isNotEmpty()) return

        // 所有条件都满足，显示通知栏
        showNotification(
            activity, otherUserId, roomId, portraitUrl, callerName, countdownSeconds,
            checkCountdown = false, animated = false,
            videoCall = videoCall, hintText = hintText
        )
    }

    /**
     * 显示视频通话通知（通过 WindowManager 在最顶层显示）
     */
    fun showNotification(
        activity: Activity,
        otherUserId: String?,
        roomId: String?,
        portraitUrl: String?,
        callerName: String?,
        countdown: Int = 60,
        checkCountdown: Boolean = true,
        animated: Boolean = false,
        videoCall: Boolean,
        hintText: String?,
    ) {
        // 全局互斥：若更新弹框正在展示则不显示通知
        if (UpdateDialog.isForceShowing()) {
            // 即时清理已有通知
            removeAllNotifications()
            return
        }
        val userManager = UserManager.getInstance()
        // 用户被禁言时直接移除已有通知并拦截
        if (userManager.isMutedFlag()) {
            removeAllNotifications()
            return
        }
        // 用户被冻结时直接移除已有通知并拦截
        if (userManager.isFrozenFlag()) {
            removeAllNotifications()
            return
        }

        if (userManager.isTeenMode()) {
            removeAllNotifications()
            return
        }
        if (userManager.isTeenPending()) {
            removeAllNotifications()
            return
        }

        // A negative countdown clears every card and shows nothing.
        if (countdown < 0) {
            removeAllNotifications()
            return
        }
        // 检查 Activity 是否有效
        if (activity.isFinishing || activity.isDestroyed) {
            removeAllNotifications()
            return
        }
        // One card per activity class name; a repeat call for the same activity returns here.
        if (isShownFor(activity)) return // 检查 当前activity 是否已存在通知栏
        try {
            // 倒计时已开始时不再显示
            if (checkCountdown && countdownSeconds < 60){
                AudioManager2.getInstance().stopRing()
                resetCountdown()
                removeAllNotifications()
                return
            }
            // 播放铃声
            if (notificationsByActivity.isEmpty() && homeViews.isEmpty()) {
                AudioManager2.getInstance().playRing(R.raw.audio_video_ring)
            }
            // Stored before inflating so later replays and the permission callback see this call's
            // details.
            this.otherUserId = otherUserId
            this.roomId = roomId
            this.portraitUrl = portraitUrl
            this.callerName = callerName
            this.countdownSeconds = countdown
            this.hintText = hintText
            this.videoCall = videoCall
            // Inflated without a parent because the view is added straight to the window.
            val localView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_video_call_notification_top, null)
            val ivPortrait: PortraitView? = localView?.findViewById(R.id.ivPortrait)
            val tvName: TextView? = localView?.findViewById(R.id.tvName)
            val ivHandUp: ImageView? = localView?.findViewById(R.id.ivHandUp) // 挂断
            val ivAnswer: ImageView? = localView?.findViewById(R.id.ivAnswer) // 接听
            val tvHint: TextView? = localView?.findViewById(R.id.tvHint)
            tvHint?.text = hintText
            tvName?.text = callerName

            ivPortrait?.setPortrait(portraitUrl)
            // 使用 WindowManager 在最顶层显示
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                if (activity.javaClass.simpleName == HOME_ACTIVITY) {
                    // Checked again at the map itself; returning here leaves nothing added to the
                    // window.
                    if (homeViews.isNotEmpty()) return
                    homeViews[windowManager] = localView
                } else {
                    if (notificationsByActivity.containsKey(activity.javaClass.simpleName)) return
                    val views = HashMap<WindowManager, View>()
                    views[windowManager] = localView
                    notificationsByActivity[activity.javaClass.simpleName] = views
                }
                val layoutParams = WindowManager.LayoutParams()
                // Touches outside the card still reach the activity underneath, and the card never
                // takes input focus.
                layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                layoutParams.format = PixelFormat.TRANSLUCENT
                layoutParams.gravity = Gravity.TOP

                // 宽度居中显示，两边各留 16dp 的间隔
                val screenWidth = DisplayUtil.getScreenWidth(activity)
                // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px wide, and 114 dp
                // gives 342 px high.
                val marginWidth = DisplayUtil.dpToPx(32f, activity) // 两边各 16dp，共 32dp
                layoutParams.width = screenWidth - marginWidth
                layoutParams.height = DisplayUtil.dpToPx(114f, activity) // 卡片本身的高度
                // 如果需要动画，设置动画样式
                if (animated) {
                    layoutParams.windowAnimations = R.style.windowTopInAnimStyle
                }
                windowManager.addView(localView, layoutParams)

                // Each listener captures the roomId argument, not the shared field.
                ivHandUp?.setNonDoubleClickListener { v -> refuseCall(roomId, v) }
                ivAnswer?.setNonDoubleClickListener { v -> onAnswerClick(roomId, activity, v) }
                // Tapping the card body asks for permission straight away with enter type 2, while
                // the answer button first checks the room and then uses 3.
                localView?.setNonDoubleClickListener { v -> onVideoButtonClick(activity, v) }
                // 启动倒计时
                startCountdown()
            }

        } catch (e: Exception) {
            // Any failure is printed and not rethrown, so the caller never sees it.
            e.printStackTrace()
        }
    }

    /**
     * 开始倒计时
     * 倒计时结束后取消通话通知
     */
    fun startCountdown() {
        // Cancelling first means only one timer ever drives countdownSeconds.
        countDownTimer?.cancel()
        // Runs from the seconds currently stored, e.g. 42 gives 42000 ms with ticks each second.
        countDownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated, so 59999 ms stores 59 and the value drops below
                // 60 soon after the start.
                countdownSeconds = (millisUntilFinished / 1000).toInt()
            }
            override fun onFinish() {
                AudioManager2.getInstance().stopRing()
                // Reset before teardown so the next call starts from a full 60 seconds.
                countdownSeconds = 60
                removeAllNotifications()
            }
        }.start()
    }

    /**
     * 重置倒计时
     */
    fun resetCountdown() {
        // Stops the timer and restores 60 but leaves the cards on screen; callers pair it with
        // removeAllNotifications.
        countDownTimer?.cancel()
        countdownSeconds = 60
    }

    /**
     * 移除所有视频通话通知
     */
    private fun removeAllNotifications() {
        try {
            if (homeViews.isNotEmpty()) {
                // Each view is detached from the WindowManager that was stored with it.
                homeViews.forEach { (windowManager: WindowManager, view: View) ->
                    try { windowManager.removeViewImmediate(view) } catch (e: Exception) { e.printStackTrace() }
                }
                homeViews.clear()
            }
            notificationsByActivity.forEach { (_, views) ->
                views.forEach { (windowManager, view) ->
                    try { windowManager.removeViewImmediate(view) } catch (e: Exception) { e.printStackTrace() }
                }
            }
            notificationsByActivity.clear()
            countdownSeconds = 60
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Cleared again here so that, even if a removal throws part way through, both maps end
            // up empty and the countdown is back at 60.
            homeViews.clear()
            notificationsByActivity.clear()
            countdownSeconds = 60
        }
    }

    /**
     * 显示权限提示弹窗
     */
    private fun showPermissionRefusedDialog(activity: Activity, msg: String, imgRes: Int) {
        // Confirming the dialog opens this app's system settings page so the user can grant the
        // permission there.
        val dialog = BasePermissionRefusedDialog(activity, msg, imgRes, onSetting = {
            AppSettingsHelper.openAppSettings(activity)
        })
        b_2.b_3(activity)
            .r(dialog)
            .J()
    }

    /**
     * The home card counts only for the home activity; any other activity is matched by its class
     * name.
     */
    fun isShownFor(activity: Activity): Boolean {
        if (homeViews.isNotEmpty() && HOME_ACTIVITY == activity.javaClass.simpleName) {
            return true
        }
        notificationsByActivity.forEach { (key: String, _) ->
            if (key == (activity.javaClass.simpleName)) return true
        }
        return false
    }

    /**
     * Only forgets the map entries for this activity's class name; no view is passed to
     * removeViewImmediate here, and any error is swallowed.
     */
    fun removeNotificationsFor(activity: Activity) {
        try {
            if (homeViews.isNotEmpty() && activity.javaClass.simpleName == HOME_ACTIVITY) {
                homeViews.clear()
            }
            if (notificationsByActivity.isNotEmpty()) {
                notificationsByActivity.forEach { activities ->
                    activities.key.let {
                        if (it == activity.javaClass.simpleName) {
                            notificationsByActivity.remove(it)
                        }
                    }
                }
            }
        } catch (ignored: Throwable) {}
    }

    /**
     * 移除音频通话通知
     */
    fun removeAudioNotificationsFor(activity: Activity) {
        try {
            // Searches the audio-call manager's map, keyed the same way by class name; the ring
            // stops only when a matching entry is found.
            AudioCallNotificationManager.otherActivityViews.forEach { (otherActivity, views) ->
                if (otherActivity == activity.javaClass.simpleName) {
                    AudioManager2.getInstance().stopRing()
                    views.forEach { (windowManager, view) ->
                        windowManager.removeViewImmediate(view)
                    }
                    AudioCallNotificationManager.otherActivityViews.remove(otherActivity)
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 根据房间ID取消视频通话通知
     */
    fun cancelIfRoomMatches(targetRoomId: String?) {
        // 仅当当前通知的房间ID匹配时才取消，避免误取消其他房间的通知
        if (this.roomId == targetRoomId) {
            // Plain equality, so a null target also matches when no room is stored.
            AudioManager2.getInstance().stopRing()
            removeAllNotifications()
            resetCountdown()
        }
    }

    /**
     * 拨打电话
     */
    private fun sendCallInvite(
        enterType: Int,
        otherUserId: String?,
        roomId: String?,
        portraitUrl: String?,
        callerName: String?,
        hintText: String?,
    ) {
        // 清除通知栏
        resetCountdown()
        // The countdown is cancelled first so its onFinish cannot run teardown again after the
        // call has started.
        removeAllNotifications()
        ImManager.startVideoCall(
            AudioVideoCallBean(
                enterType, otherUserId, roomId,
                portraitUrl, callerName, callContent = hintText))
    }
    /**
     * 挂断电话
     */
    private fun refuseCall(roomId: String?, v: View?) {
        // Cancelling the timer and clearing cards happen before the event is posted.
        resetCountdown()
        removeAllNotifications()
        // 发送挂断事件
        LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED").post(roomId)
    }

    /**
     * 点击接听
     */
    private fun onAnswerClick(roomId:String?, activity: Activity, v: View?) {
        // 前往接听
        checkCanAnswer(roomId ?: "", activity)
    }

    private fun onVideoButtonClick(activity: Activity, v: View?) {
        // The cast requires a FragmentActivity; any other activity type throws ClassCastException
        // here.
        requestVideoPermission(activity as FragmentActivity, 2)
    }

    /**
     * 校验是否可以视频接听
     */
    private fun checkCanAnswer(roomId: String, activity: Activity) {
        // A successful check moves on to the permission request with enter type 3; response code
        // 1995 only shows the pay dialog, and any other failure does nothing.
        r0_2.b().launchRequest({
            repo.checkRoom(roomId)
        }, { resp ->
            if (resp.isSuccess) {
                // 检测通过弹出权限提示框
                requestVideoPermission(activity as FragmentActivity, 3)
            } else {
                if (resp.code == 1995) {
                    VideoManager.showPayDialog()
                }
            }
        })
    }

    private fun requestVideoPermission(activity: FragmentActivity, enterType: Int) {
        // Both camera and microphone must be granted; the call then uses the stored shared fields,
        // so it reflects the last shown card, and a refusal shows the settings dialog instead.
        i0_2.a0(activity).q(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
            .requestPermissions { _, allGranted ->
                if (allGranted) {
                    sendCallInvite(enterType, otherUserId, roomId, portraitUrl, callerName, hintText)
                } else {
                    val msg = activity.getString(R.string.request_video_refuse_hint)
                    showPermissionRefusedDialog(activity, msg, R.mipmap.ic_take_pic_permission)
                }
            }
        // The tips are shown right after the request is made, without waiting for its result.
        PermissionHelper.showPermissionTips(
            activity, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA
        )
    }

    /**
     * Same test that showNotificationIfNeeded uses to decide whether a card should be replayed.
     */
    fun hasActiveNotifications(): Boolean {
        return notificationsByActivity.isNotEmpty() || homeViews.isNotEmpty()
    }
}
