/*
 * Keeps a video call running as a foreground service while its chat screen is closed, and shows a
 * small overlay. The overlay holds a remote or local video preview, or the peer's avatar with a
 * status text. The extras of the start intent choose the first state, which updateStreamView
 * applies, and ADD_STREAM_DATA later switches the overlay to a live preview. Tapping the overlay
 * or the notification, or a warning or reminder event, returns to the video chat page and stops
 * the service. Hang-up, timeout, cancel and logout events end the call through stopCall.
 * UserManager.isVideoFloating is set while the service runs and cleared when the overlay is
 * removed.
 */
package com.garrovia.chat.im.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.image.glide.GlideUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.vga.VideoManager
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.im.R
import com.garrovia.chat.im.view.VideoChatActivity
import floatingwindow.FloatingWindow
import windowmargin.WindowMargin

class FloatingVideoWindowService : LifecycleService() {

    companion object {
        private const val notificationId = 998256

        // 直播中
        const val STATUS_PLAYING = 2

        // 视频聊天暂停
        const val STATUS_STOPPED = 1

        // 展示头像
        const val STATUS_AVATAR = 3

        // 展示头像参数
        const val EXTRA_SHOW_AVATAR_KEY = "EXTRA_SHOW_AVATAR"

        // 是否关摄像头
        const val EXTRA_IS_CLOSE_CAMERA_KEY = "EXTRA_IS_CLOSE_CAMERA"

        // 视频聊天状态参数
        const val EXTRA_STREAM_STATUS_KEY = "EXTRA_STREAM_STATUS"
    }

    /**
     * 展示头像路径
     */
    var showAvatar: String? = null
    /**
     * 视频拉流Id
     */
    var streamId: String? = null
    /**
     * 视频聊天状态
     */
    var streamStatus: Int? = STATUS_AVATAR
    /**
     * 是否关摄像头
     */
    var closeCamera: Boolean? = false

    /**
     * Kept so that onExitRoom can disable clicks on the overlay and schedule the delayed stopCall
     * on it.
     */
    var rootView: View? = null
    /**
     * Null until the first onStartCommand builds the overlay. A non-null value makes repeated
     * start commands return early.
     */
    private var floatingWindow: FloatingWindow<FloatingWindow<*>>? = null
    var statusView: TextView? = null
    var answerView: ImageView? = null
    var playerView: TextureView? = null
    var avatarView: ImageView? = null

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildNotification(context: Context, title: String?): Notification {
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, context.getString(R.string.default_floating_view_channel_id))
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setContentTitle(title)
        builder.setContentText("点击恢复")
        builder.setOngoing(true)
        builder.setCategory("service")
        // Channels exist only from API 26. The channel is created at minimum importance, with no
        // badge and secret lockscreen visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MIN
            val channel = NotificationChannel(
                context.getString(R.string.default_floating_view_channel_id),
                context.getString(R.string.default_floating_view_channel_channel),
                importance
            )
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            val manager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            builder.setChannelId(context.getString(R.string.default_floating_view_channel_id))
        }
        // The pending intent carries VideoManager.callInfo as it is when onCreate builds the
        // notification.
        val intent = Intent(context, VideoChatActivity::class.java)
        intent.putExtra("INFO_KEY", VideoManager.callInfo)
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    /**
     * Reached from onDestroy, so every stopSelf path clears isVideoFloating and dismisses the
     * overlay.
     */
    private fun removeFloatingWindow() {
        UserManager.getInstanceLazy().isVideoFloating = false
        floatingWindow?.dismiss()
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A call that already timed out is stopped through stopCall and not marked started,
        // connected or floating; the service still goes to the foreground, as its start asks.
        if (VideoManager.callTimedOut) {
            stopCall()
        } else {
            VideoManager.connected = true
            VideoManager.started = true
            UserManager.getInstanceLazy().isVideoFloating = true
        }
        // The service goes to the foreground before any overlay is built.
        startForeground(notificationId, buildNotification(this, "视频通话中"))
        observeEvents()
    }

    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        removeFloatingWindow()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        UserManager.getInstanceLazy().isVideoFloating = true
        // A repeated start keeps the existing overlay, and its extras are not read again.
        if (floatingWindow != null) {
            return START_STICKY
        }

        val metrics = DisplayMetrics()
        val wm: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.getDefaultDisplay().getMetrics(metrics)

        //显示悬浮窗口
        rootView = LayoutInflater.from(this).inflate(R.layout.view_floating_video_window, null, false)
        statusView = rootView?.findViewById(R.id.tv_content)
        answerView = rootView?.findViewById(R.id.iv_answer)
        playerView = rootView?.findViewById(R.id.tv_player)
        avatarView = rootView?.findViewById(R.id.iv_avatar)
        rootView?.setNonDoubleClickListener(false) { openVideoChatPage() }
        // The extras are read only when the overlay is first built. With a null intent all three
        // fields become null, so updateStreamView matches no status branch and leaves the layout's
        // defaults.
        showAvatar = intent?.getStringExtra(EXTRA_SHOW_AVATAR_KEY)
        closeCamera = intent?.getBooleanExtra(EXTRA_IS_CLOSE_CAMERA_KEY, false)
        streamStatus = intent?.getIntExtra(EXTRA_STREAM_STATUS_KEY, STATUS_AVATAR)
        updateStreamView()

        // Example at 3 px per dp on a 1080 px wide screen: x = 1080 - 390 + 60 = 750. The 390 by
        // 513 px window therefore reaches 60 px past the right edge, 300 px below the top.
        val toolbarHeight = numberDpToPx(20)

        val width = 130
        val height = 171
        val windowWidth = width
        val windowHeight = height
        val usableWidth: Int = width // 悬浮窗位置 用于计算位置

        val floatingWindow = FloatingWindow<FloatingWindow<*>>(BaseApplication.getInstance())
        floatingWindow.windowMargin = (WindowMargin(toolbarHeight))
        floatingWindow.setGravity(Gravity.TOP or Gravity.LEFT)
        floatingWindow.setContentView(rootView)?.show()
        val wlp: WindowManager.LayoutParams? = floatingWindow.layoutParams
        if (wlp != null) {
            wlp.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        floatingWindow.width = DisplayUtil.dpToPx(windowWidth.toFloat())
        floatingWindow.height = DisplayUtil.dpToPx(windowHeight.toFloat())
        floatingWindow.y = numberDpToPx(100)
        floatingWindow.x = DisplayUtil.getScreenWidth(BaseApplication.getInstance()) - numberDpToPx(usableWidth) + toolbarHeight
        this.floatingWindow = floatingWindow
        floatingWindow.show()
        // START_REDELIVER_INTENT means that a restarted service gets back the extras that choose
        // its first view state.
        return START_REDELIVER_INTENT
    }

    /**
     * The call state is cleared and the room left before stopSelf, whose onDestroy then removes
     * the overlay.
     */
    private fun stopCall() {
        VideoManager.started = false
        VideoManager.stopPullPushExitRoom()
        VideoManager.onActivityDestroy()
        stopSelf()
    }

    /**
     * With no call info this returns, and the service and overlay stay as they are.
     */
    private fun openVideoChatPage() {
        val callInfo = VideoManager.callInfo ?: return
        PageRouter.withParcelable("/video/chat", callInfo)
        stopSelf()
    }

    /**
     * Every observer is tied to this service's lifecycle, and each handler ends in either stopCall
     * or openVideoChatPage.
     */
    private fun observeEvents() {
        LiveEventBus
            .get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE")
            .observe(this) {
                onCallFewMinutes(it)
            }

        LiveEventBus
            .get<String>("VIDEO_VIOLATIONS_WARN")
            .observe(this) {
                onViolationsWarn(it)
            }

        LiveEventBus
            .get<ImMessageInfo>("VIDEO_WARNING_NEW")
            .observe(this) {
                onVideoWarningNew(it)
            }

        LiveEventBus
            .get<String>("IM_CALL_CANCEL_OR_TIMEOUT")
            .observe(this) {
                onCallCancelled(it)
            }

        LiveEventBus
            .get<Boolean>("EXIT_ROOM_DATA")
            .observe(this) {
                onExitRoom(it)
            }

        LiveEventBus
            .get<String>("ADD_STREAM_DATA")
            .observe(this) {
                onAddStream(it)
            }

        LiveEventBus
            .get<Any>("CALL_TIMEOUT_DATA")
            .observe(this) {
                onCallTimeout(it)
            }

        LiveEventBus
            .get<Boolean>("LOGOUT_EVENT")
            .observe(this) {
                onLogout(it)
            }
    }

    private fun onCallTimeout(any: Any?) {
        stopCall()
    }

    private fun onExitRoom(isPositive: Boolean?) {
        // Only a true flag shows the hang-up toast. In both cases the overlay stops taking taps,
        // shows the end-of-call text and the answer icon, and the call is stopped one second later
        // so the text stays visible for a moment.
        if (isPositive == true) AppToast.show(getString(R.string.call_other_handup))

        rootView?.postDelayed({
            stopCall()
        }, 1000)
        rootView?.isEnabled = false
        statusView?.visibility = View.VISIBLE
        answerView?.visibility = View.VISIBLE
        statusView?.text = getString(R.string.end_of_call)
    }

    /**
     * The warning, new-message and reminder handlers each store their data in VideoManager before
     * routing, because the route carries only callInfo.
     */
    private fun onViolationsWarn(warning: String?) {
        VideoManager.cameraOn = true
        VideoManager.pendingGiftId = warning
        openVideoChatPage()
    }

    private fun onVideoWarningNew(info: ImMessageInfo?) {
        VideoManager.speakerOn = true
        VideoManager.currentMessage = info
        openVideoChatPage()
    }

    private fun onCallFewMinutes(roomNotice: String?) {
        VideoManager.videoEnabled = true
        VideoManager.roomNotice = roomNotice
        openVideoChatPage()
    }

    private fun onLogout(logout: Boolean?) {
        stopCall()
    }

    private fun onCallCancelled(roomId: String?) {
        // Events for other rooms are ignored. A matching cancel is reported to TTMonitor before
        // the call is stopped.
        if (roomId != VideoManager.roomResponse?.roomId && roomId != VideoManager.callInfo?.roomId) return
        TTMonitor.report(TTMonitorLogType.room, "IM_CALL_CANCEL_OR_TIMEOUT")
        stopCall()
    }

    /**
     * First reapplies the state taken from the start extras. It then hides the status text and
     * starts a preview whatever that state was: the remote preview of streamId when giftEnabled is
     * true, the local preview otherwise.
     */
    private fun onAddStream(msg: Any?) {
        updateStreamView()
        statusView?.visibility = View.GONE
        if (VideoManager.giftEnabled) {
            startPlayback()
        } else {
            stopPlayback()
        }
    }

    private fun startPlayback() {
        // Uses the streamId last set by updateStreamId, and does nothing while playerView is null.
        playerView?.let { VideoManager.startRemotePreview(streamId, it) }
    }

    private fun stopPlayback() {
        playerView?.let { VideoManager.startLocalPreview(it) }
    }

    private fun updateStreamId() {
        // giftEnabled picks the id: pushStreamId when it is true, otherwise the stream id from
        // roomResponse, which is null when there is no roomResponse.
        streamId = if (VideoManager.giftEnabled) {
            VideoManager.pushStreamId
        } else {
            VideoManager.roomResponse?.streamId
        }
    }

    private fun updateStreamView() {
        // streamId is refreshed first, so the playback branch below uses the current id.
        updateStreamId()
        when (streamStatus) {
            STATUS_PLAYING -> {
                statusView?.visibility = View.GONE
                startPlayback()
            }
            STATUS_STOPPED -> {
                statusView?.visibility = View.GONE
                stopPlayback()
            }
            // Avatar state shows the status text and starts no preview.
            STATUS_AVATAR -> {
                GlideUtils.loadDrawableNoTransform(avatarView, showAvatar)
                statusView?.visibility = View.VISIBLE
            }
        }
        // closeCamera is used once. The player is hidden, the avatar is loaded, and the flag is
        // cleared so that later calls from onAddStream skip this block; the player view is not
        // made visible again here.
        if (closeCamera == true) {
            closeCamera = false
            playerView?.visibility = View.GONE
            GlideUtils.loadDrawableNoTransform(avatarView, showAvatar)
        }
    }

}
