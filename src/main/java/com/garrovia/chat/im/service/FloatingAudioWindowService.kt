/*
 * Keeps a voice call running as a foreground service while its chat screen is closed, and shows a
 * small overlay window with either a status text or an elapsed-time chronometer. onCreate posts
 * the foreground notification and subscribes to call events on LiveEventBus, and onStartCommand
 * builds the overlay the first time it runs. Tapping the overlay or the notification returns to
 * the chat page. Hang-up, timeout, cancel and logout events end the call through stopCall.
 * UserManager's pendingSync flag is set while the service runs and cleared when the overlay is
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.vga.AudioManager
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.im.R
import com.garrovia.chat.im.view.AudioChatActivity
import floatingwindow.FloatingWindow
import windowmargin.WindowMargin

class FloatingAudioWindowService : LifecycleService() {

    companion object {
        private const val notificationId = 998656
    }

    /**
     * Null until the first onStartCommand builds the overlay. A non-null value makes later start
     * commands return early instead of adding a second window.
     */
    private var floatingWindow: FloatingWindow<FloatingWindow<*>>? = null
    /**
     * Filled in by onStartCommand, then switched between status text and timer by updateTimer and
     * onCallCancelled.
     */
    var statusView: TextView? = null
    var chronometer: Chronometer? = null


    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildNotification(context: Context, title: String?): Notification {
        // The channel id comes from one string resource, so the builder and the channel created
        // below refer to the same channel.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, context.getString(R.string.default_floating_view_channel_id))
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setContentTitle(title)
        builder.setContentText("点击恢复")
        builder.setOngoing(true)
        builder.setCategory("service")
        // Channels exist only from API 26. Minimum importance, no badge and secret lockscreen
        // visibility keep this ongoing notification as quiet as possible.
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
        // The intent carries AudioManager.callInfo as it is when onCreate builds the notification.
        // Later changes to that field are not reflected here.
        val intent = Intent(context, AudioChatActivity::class.java)
        intent.putExtra("INFO_KEY", AudioManager.callInfo)
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    /**
     * Runs from onDestroy, so every path that ends in stopSelf clears pendingSync and dismisses
     * the overlay.
     */
    private fun removeFloatingWindow() {
        UserManager.getInstanceLazy().pendingSync = false
        floatingWindow?.dismiss()
    }

    /**
     * Binding is not offered; the service is used only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A call that already timed out is torn down through stopCall, which requests stopSelf;
        // the call is then not marked started, but the rest of onCreate still runs.
        if (AudioManager.callTimedOut) {
            stopCall()
        } else {
            AudioManager.started = true
            AudioManager.isSpeakerOn = true
            UserManager.getInstanceLazy().pendingSync = true
        }
        // startForeground is called here, before any overlay exists, so the service is foreground
        // as soon as it is created.
        startForeground(notificationId, buildNotification(this, "语音通话中"))
        // The observers use this service as lifecycle owner, so they stop receiving events once
        // the service is destroyed.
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
        UserManager.getInstanceLazy().pendingSync = true
        // A repeated start only refreshes pendingSync and keeps the existing overlay. START_STICKY
        // lets the system recreate the service if it is killed.
        if (floatingWindow != null) {
            return START_STICKY
        }
        //显示悬浮窗口
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.view_floating_window, null, false)
        statusView = contentView.findViewById(R.id.tv_content)
        chronometer = contentView.findViewById(R.id.tv_time)
        // Shows the timer right away if the stream already has a start time; otherwise the status
        // text stays visible.
        updateTimer()
        contentView.setNonDoubleClickListener(false) {
            // The timer is hidden before routing, because openChatPage stops the service and the
            // overlay is then dismissed.
            chronometer?.visibility = View.GONE
            openChatPage()
        }

        // toolbarHeight serves both as the window margin and as the distance the window is pushed
        // past the right screen edge.
        val toolbarHeight = numberDpToPx(17)
        val height = 112
        val width = 112
        val windowWidth: Int = width
        val windowHeight: Int = height
        val usableWidth: Int = width

        val floatingWindow = FloatingWindow<FloatingWindow<*>>(BaseApplication.getInstance())
        floatingWindow.windowMargin = (WindowMargin(toolbarHeight))
        floatingWindow.setGravity(Gravity.TOP or Gravity.LEFT)
        floatingWindow.setContentView(contentView)?.show()
        val wlp: WindowManager.LayoutParams? = floatingWindow.layoutParams
        if (wlp != null) {
            wlp.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        floatingWindow.width = DisplayUtil.dpToPx(windowWidth.toFloat())
        floatingWindow.height = DisplayUtil.dpToPx(windowHeight.toFloat())
        floatingWindow.y = numberDpToPx(100)
        // Example at 3 px per dp on a 1080 px wide screen: x = 1080 - 336 + 51 = 795. The 336 px
        // window therefore reaches 51 px beyond the right edge, which FLAG_LAYOUT_NO_LIMITS
        // allows.
        floatingWindow.x = DisplayUtil.getScreenWidth(BaseApplication.getInstance()) - numberDpToPx(usableWidth) + toolbarHeight
        this.floatingWindow = floatingWindow
        floatingWindow.show()
        return START_REDELIVER_INTENT
    }


    /**
     * The call state is cleared and the room left before stopSelf, whose onDestroy then removes
     * the overlay.
     */
    private fun stopCall() {
        AudioManager.started = false
        AudioManager.stopPullPushExitRoom()
        AudioManager.reset()
        stopSelf()
    }

    private fun openChatPage() {
        // Without call info there is no page to open, so the service keeps running and the overlay
        // stays.
        val callInfo = AudioManager.callInfo ?: return
        PageRouter.withParcelable("/audio/chat", callInfo)
        stopSelf()
    }

    private fun observeEvents() {
        LiveEventBus
            .get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE")
            .observe(this) {
                onCallFewMinutes(it)
            }

        LiveEventBus
            .get<String>("IM_CALL_CANCEL_OR_TIMEOUT")
            .observe(this) {
                onCallCancelled(it)
            }

        LiveEventBus
            .get<Any>("CALL_TIMEOUT_DATA")
            .observe(this) {
                onCallTimeout(it)
            }

        LiveEventBus
            .get<String>("ADD_STREAM_DATA")
            .observe(this) {
                onAddStream(it)
            }

        LiveEventBus
            .get<Boolean>("EXIT_ROOM_DATA")
            .observe(this) {
                onExitRoom(it)
            }

        LiveEventBus
            .get<Boolean>("LOGOUT_EVENT")
            .observe(this) {
                onLogout(it)
            }
    }

    private fun onExitRoom(isPositive: Boolean?) {
        stopCall()
    }

    private fun onCallTimeout(any: Any?) {
        stopCall()
    }

    /**
     * The recording flag and stream id are stored in AudioManager before routing, because the
     * route passes only callInfo.
     */
    private fun onCallFewMinutes(roomNotice: String?) {
        AudioManager.isRecording = true
        AudioManager.streamId = roomNotice
        openChatPage()
    }

    private fun onLogout(log: Boolean?) {
        stopCall()
    }

    private fun onCallCancelled(roomId: String?) {
        // Proceeds only when roomId equals the room id in roomResponse or in callInfo. A null
        // roomId also passes when either of those ids is null.
        if (roomId != AudioManager.roomResponse?.roomId && roomId != AudioManager.callInfo?.roomId) return

        statusView?.visibility = View.VISIBLE
        chronometer?.visibility = View.GONE
        statusView?.text = getString(R.string.end_of_call)
        stopCall()
    }

    private fun onAddStream(any: Any?) {
        updateTimer()
    }

    private fun updateTimer() {
        val startTime = AudioManager.streamStartTime
        // Chronometer counts from its base on the elapsedRealtime clock, so streamStartTime must
        // come from that clock. A value of zero or less means the stream has not started, and the
        // views are left as they are.
        if (startTime > 0) {
            statusView?.visibility = View.GONE
            chronometer?.run {
                visibility = View.VISIBLE
                base = startTime
                start()
            }
        }
    }

}
