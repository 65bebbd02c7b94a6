/*
 * Keeps the state of a single video call in one shared object built on BaseVgaManager, with plain
 * mutable fields that onActivityDestroy resets together. A handler on the main looper drives three
 * delayed messages: the call-timeout check, a one-second pruning loop over the top-gift list, and
 * hiding the video card. onRoomCreated sets up the camera and microphone, schedules the timeout
 * check and loads the user's avatar as the dummy capture image. startPublishing then cancels that
 * timeout and schedules the card to hide. Changes reach the UI as LiveEventBus posts.
 */
package com.garrovia.chat.common.manager.vga

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bumptech.glide.Glide
import com.faceunity.nama.ui.FaceUnityEffectsView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.findBeautySwitch
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.im.AudioManager2
import im.zego.zegoexpress.constants.ZegoPublishChannel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VideoManager : BaseVgaManager() {
    /** The call screens' name for this object. */
    val instance: VideoManager get() = this

    var connected: Boolean = false

    const val topGifUpdateEvent = "TOP_GIF_UPDATE"
    const val videoCardVisibleEvent = "VIDEO_CARD_VISIBLE"

    val MSG_CHECK_ROOM = 1
    val MSG_REFRESH_GIFTS = 2
    val MSG_HIDE_CARD = 3
    /**
     * Lock held by the handler while it prunes topGiftData.
     */
    private val giftLock = Object()
    var giftVisible = true
    /**
     * Each entry lives for five seconds from its msgTime. For example, an entry with msgTime 10000
     * is removed on the first refresh pass at or after 15000.
     */
    val topGiftData: MutableList<ImMessageInfo> by lazy { ArrayList() }
    var topGiftIdle = true
    var giftPlaying = false

    /**
     * Built on the main looper, so every message below runs on the UI thread, which is where it
     * touches fields and posts events.
     */
    class VideoHandler : Handler(Looper.getMainLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_CHECK_ROOM -> {
                    // The timeout fires only while a room response is still held.
                    // onActivityDestroy clears it and also removes every pending message.
                    if (roomResponse != null) {
                        handleCallTimeout()
                    }
                }

                MSG_REFRESH_GIFTS -> {
                    // Drops top-gift entries older than five seconds and re-checks every second
                    synchronized(giftLock) {
                        for (i in topGiftData.indices.reversed()) {
                            // The index range is fixed when the loop starts and walked from the
                            // end, so removeAt never shifts an entry still to be checked. This size
                            // check keeps each index within the current list.
                            if (topGiftData.size > i) {
                                if (System.currentTimeMillis() - topGiftData[i].msgTime >= 5000) {
                                    topGiftData.removeAt(i)
                                }
                            }
                        }
                        // The pass reposts itself, so it repeats every second until
                        // onActivityDestroy removes all messages.
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_GIFTS, 1000)
                        LiveEventBus.get<Any>(topGifUpdateEvent).post(true)
                    }
                }

                // Sent 60 seconds after publishing starts.
                MSG_HIDE_CARD -> {
                    giftVisible = false
                    LiveEventBus.get<Any>(videoCardVisibleEvent).post(false)
                }
            }
        }
    }

    /**
     * One handler is shared by every message type, so a single removeCallbacksAndMessages(null)
     * cancels them all.
     */
    val handler = VideoHandler()

    var currentMessage: ImMessageInfo? = null
    var micMuted = false
    var cameraOn = false
    @set:JvmName("setSpeakerOnValue")
    var speakerOn = false
    var loginInProgress = false
    var giftEnabled = true
    var roomNotice: String? = ""
    var pendingGiftId: String? = ""
    var videoEnabled = false
    var faceUnityChecked = true
    /**
     * Chooses the teardown path in onActivityDestroy. It is also the value passed to
     * setCameraEnabled when the room is created.
     */
    var simpleRelease = true

    fun bindFaceUnity(faceUnityEffectsView: FaceUnityEffectsView) {
        faceunityManager.initFaceUnityManager()
        faceunityManager.initView(faceUnityEffectsView)
        faceUnityEffectsView.findBeautySwitch().isChecked = faceUnityChecked
    }

    override val isVideoCall: Boolean
        get() = true

    /**
     * Does nothing while started is true. Otherwise it clears call, stream and gift state, then
     * tears down beauty effects and the room.
     */
    fun onActivityDestroy() {
        if (!started) {
            AudioManager2.instance.release()
            UserManager.instance.payingIdSecond = null
            UserManager.instance.mutedFlag = false
            connected = false
            giftEnabled = true
            pushStreamId = ""
            roomResponse = null
            callInfo = null
            cameraOn = false
            pendingGiftId = ""
            videoEnabled = false
            roomNotice = ""
            micMuted = false
            hasStream = false
            loginInProgress = false
            giftVisible = true
            callTimedOut = false
            topGiftData.clear()
            giftPlaying = false
            if (isVideoCall) {
                if (simpleRelease) {
                    // The room is destroyed inside the release callback, so it runs only after the
                    // beauty release calls back.
                    faceunityManager.release { zegoRoomManager?.destroy() }
                } else {
                    faceunityManager.releaseOnUiThread()
                    zegoRoomManager?.destroy()
                }
            } else {
                zegoRoomManager?.destroy()
            }
            topGiftIdle = true
            streamStartTime = 0
            // Cancelling comes last so that no timeout, refresh or hide-card message runs against
            // the reset state.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun startPublishing(streamID: String) {
        super.startPublishing(streamID)
        callInfo?.type = 3
        // Once publishing starts, the pending timeout check from onRoomCreated is cancelled.
        handler.removeMessages(MSG_CHECK_ROOM)
        handler.sendEmptyMessageDelayed(MSG_HIDE_CARD, 60 * 1000)
        zegoRoomManager?.reset()
    }

    override fun onRoomCreated() {
        roomResponse ?: return
        zegoRoomManager?.setFrontCameraEnabled(true)
        zegoRoomManager?.setCameraEnabled(simpleRelease)
        zegoRoomManager?.setMicrophoneMuted(false)
        if (callInfo?.type == 1) {
            // The timeout check is scheduled only when callInfo type is 1; for other types no
            // timeout message is sent.
            handler.sendEmptyMessageDelayed(MSG_CHECK_ROOM, 60 * 1000)
        }
        // The avatar is fetched with a blocking get() off the main thread. It is then copied to a
        // new cache file named after the current milliseconds. On any exception the stack trace is
        // printed and no dummy image is set.
        scope.launch(Dispatchers.Default) {
            try {
                val application = BaseApplication.instance
                val file = Glide.with(application).asFile()
                    .load(UserManager.instance.userInfo?.avatar).submit().get()
                val avatar = File(application.cacheDir.absolutePath, "${System.currentTimeMillis()}.jpg")
                file.copyTo(avatar)
                // The dummy image path is set back on the main thread, as a file URI.
                withContext(Dispatchers.Main) {
                    zegoRoomManager?.setDummyCaptureImagePath(
                        avatar.toURI().toString(),
                        ZegoPublishChannel.MAIN
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (callInfo?.type != 2) {
            // loginInProgress stops repeated updateRoomUserInfo calls until onActivityDestroy
            // resets it.
            if (!loginInProgress) {
                loginInProgress = true
                updateRoomUserInfo()
            }
        }
    }

    fun showPayDialog() {
        CommonConfigManager.getRechargeType {
            // When nativePay is 1, the in-app diamond dialog is shown. Any other value shows a
            // toast and opens the recharge web page.
            if (it.nativePay == 1) {
                BuyDiamondListDialog.show(
                    2,
                    BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage,
                    BuyDiamondDialogType.VIDEO.type
                )
            } else {
                AppToast.show("钻石不足，请充值")
                WebManager.openWebPage(H5Url.rechargeUrl)
            }
        }
    }

    fun reportVideo() {
        // Reports the current room id and push stream id. A toast appears only on success; a
        // failure shows nothing.
        launchRequest(scope, { repository.reportVideo(roomResponse?.roomId, pushStreamId) }, {
            if (it.isSuccess) {
                AppToast.show(BaseApplication.instance.getString(com.garrovia.chat.common.R.string.report_success))
            }
        })
    }
}
