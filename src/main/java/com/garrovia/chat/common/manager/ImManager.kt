/*
 * Gathers instant-messaging glue into one singleton: it decides whether an incoming IM message
 * becomes a system notification or an in-app popup, guards and routes the audio and video call
 * pages, and relays badge and foreground or background state to the push and IM SDKs. The hi-hint
 * methods share two MMKV keys, a show count and a window start time. shouldShowHiHint reads or
 * resets them, showHintWithCount increments the count and shakes a view, and suppressHint pins the
 * count above the limit. showNotification reads the mutable notificationMuted and notifiedUserIds,
 * and enterBackground reads unreadCount, so callers must set these before those calls.
 */
package com.garrovia.chat.common.manager

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.OfflineMessageContainerBeanJava
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DeviceUtils
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.NetworkUtil
import com.garrovia.chat.common.util.RomUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.xiaomi.mipush.sdk.MiPushClient

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ImManager {
    /**
     * Observers told only by startVideoCall, after every guard passes and routing is requested;
     * being a set, adding the same listener twice has no extra effect.
     */
    val listeners: MutableSet<VideoCallListener> = mutableSetOf()
    /**
     * When true, showNotification shows neither system notifications nor in-app popups.
     */
    var notificationMuted = false
    /**
     * Sender IDs with an in-app popup in the last five seconds; showNotification adds an ID and a
     * delayed coroutine removes it, throttling popups per sender.
     */
    var notifiedUserIds: MutableList<String> = mutableListOf()
    /**
     * Unread total passed to the IM SDK by enterBackground; nothing in this object updates it.
     */
    var unreadCount = 0

    /**
     * The seven-day window is 604,800,000 ms. Example: the window began two days ago and the count
     * is 3, so it returns false. If it began eight days ago, or the time key was never written and
     * reads 0, the count resets to 0, the window restarts now and it returns true. The count only
     * rises through showHintWithCount.
     */
    fun shouldShowHiHint(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = MmkvUtil.getLong2("HI_LAST_TIME_KEY", 0)
        return if (currentTime - lastTime < 1000L * 60L * 60L * 24L * 7L) {
            val count = MmkvUtil.getInt2("HI_SHOW_COUNT_KEY", 0)
            if (count >= 3) {
                false
            } else {
                true
            }
        } else {
            MmkvUtil.putInt2("HI_SHOW_COUNT_KEY", 0)
            MmkvUtil.putLong2("HI_LAST_TIME_KEY", System.currentTimeMillis())
            true
        }
    }

    /**
     * Only the first matching vendor check runs; two vendor branches do nothing, and devices
     * matching none clear nothing.
     */
    fun clearPushNotifications() {
        when {
            RomUtil.isHuawei() -> {}
            RomUtil.isVivo() -> {}
            RomUtil.isOppo() -> {
                HeytapPushManager.clearNotifications()
            }
            RomUtil.isXiaomi() -> {
                MiPushClient.clearNotification(
                    BaseApplication.getInstance2()
                )
            }
            RomUtil.isMeizu() -> {
                PushManager.clearNotification(
                    BaseApplication.getInstance2()
                )
            }
        }
    }

    fun setBadgeCount(count: String?) {
        try {
            // A null, blank or non-numeric count becomes 0 and "12" gives 12; a value beyond Int
            // range wraps, since toInt keeps the low 32 bits. Any exception from the call is
            // printed and swallowed.
            setLauncherBadge(
                BaseApplication.getInstance2(),
                count?.toLongOrNull()?.toInt() ?: 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called after the five-second delay in showNotification to allow another popup for that
     * sender.
     */
    private fun removeNotifiedUser(userId: String) {
        if (notifiedUserIds.contains(userId)) {
            notifiedUserIds.remove(userId)
        }
    }

    fun startP2PChat(uid: String, avatar: String = "", nickname: String = "") {
        // Finishes any P2P message screen on the stack before routing to the new conversation.
        ActivityStackManager.getInstance().finishP2PMessageActivity()
        navigateToP2P(
            ImBean(
                uid,
                avatar,
                nickname
            )
        )
    }

    /**
     * Each guard shows a toast and returns without navigating; when several hold, the first in
     * this order picks the message. The active-call and ready checks use the audio hint, the
     * notification and pending-sync checks the video hint, and the network check comes last.
     * Unlike startVideoCall, no listeners are told.
     */
    fun startAudioCall(beanVideo: AudioVideoCallBean) {
        if (AudioCallNotificationManager.hasActiveCall()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.audio_call_ing_hint)
            )
            return
        }
        if (UserManager.getInstance().isReady()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.audio_call_ing_hint)
            )
            return
        }
        if (VideoCallNotificationManager.hasActiveNotifications()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.video_call_ing_hint)
            )
            return
        }
        if (UserManager.getInstance().isPendingSync()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.video_call_ing_hint)
            )
            return
        }
        val app = BaseApplication.getInstance2()
        if (!NetworkUtil.isNetworkConnected(app)) {
            AppToast.show(app.getString(R.string.call_audio_no_net))
            return
        }
        PageRouter.navigateWithParcelable("/audio/chat", beanVideo)
    }

    /**
     * Runs the same guards as startAudioCall but with the video checks first, so a conflict with
     * both kinds shows the video hint here.
     */
    fun startVideoCall(beanVideo: AudioVideoCallBean) {
        if (VideoCallNotificationManager.hasActiveNotifications()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.video_call_ing_hint)
            )
            return
        }
        if (UserManager.getInstance().isPendingSync()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.video_call_ing_hint)
            )
            return
        }
        if (AudioCallNotificationManager.hasActiveCall()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.audio_call_ing_hint)
            )
            return
        }
        if (UserManager.getInstance().isReady()) {
            AppToast.show(
                BaseApplication.getInstance2().getString(R.string.audio_call_ing_hint)
            )
            return
        }
        val app = BaseApplication.getInstance2()
        if (!NetworkUtil.isNetworkConnected(app)) {
            AppToast.show(app.getString(R.string.call_audio_no_net))
            return
        }
        PageRouter.navigateWithParcelable("/video/chat", beanVideo)
        listeners.forEach { it.onResult() }
    }

    /**
     * Moves the view down 20 px and back once per second, repeating forever; no reference to the
     * animator is kept here.
     */
    fun shakeView(v: View) {
        val animator = ObjectAnimator.ofFloat(v, "translationY", 0f, 20f, 0f)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
    }

    /**
     * Counts one showing against the limit of 3 checked by shouldShowHiHint, then starts the
     * shake.
     */
    fun showHintWithCount(v: View) {
        MmkvUtil.putInt2(
            "HI_SHOW_COUNT_KEY",
            MmkvUtil.getInt2("HI_SHOW_COUNT_KEY", 0) + 1
        )
        shakeView(v)
    }

    /**
     * Skips the user's own messages and messages not newer than the application's imServerTime,
     * then builds preview text from the element type. Every later step must pass: a sender ID
     * longer than four characters, a displayable type, no mute, no active call, and the user mute
     * and frozen checks. In background it posts a system notification; in foreground it shows a
     * popup unless the top screen is P2PMessageActivity.
     */
    fun showNotification(info: V2TIMMessage) {
        if (info.isSelf) return
        if (info.timestamp > BaseApplication.getInstance2().imServerTime) {
            try {
                // Messages flagged to disable offline push are not shown locally either.
                if (info.offlinePushInfo.isDisablePush()) return
                val offlinePushInfo: V2TIMOfflinePushInfo = info.offlinePushInfo
                var router = ""
                try {
                    // The route comes from JSON in the push ext bytes; a parse failure or missing
                    // entity leaves it empty.
                    val bean: OfflineMessageContainerBeanJava = GsonUtil.getGson().fromJson(String(offlinePushInfo.ext, Charsets.UTF_8), OfflineMessageContainerBeanJava::class.java)
                    bean.entity?.router?.let { router = it }
                } catch (e: Throwable) {
                    //ignore
                }
                // Type 0 and unlisted types get fixed strings, type 1 uses its text, type 2
                // prefers the push description and falls back to the custom element's description,
                // and types 3 and 4 get their own fixed strings.
                val textElemText: String = if (info.elemType == 0) {
                    BaseApplication.getInstance2().getString(R.string.msg_type_none)
                } else {
                    if (info.elemType == 1) {
                        info.textElem.text
                    } else {
                        if (info.elemType == 2) {
                            if (!info.offlinePushInfo.desc.isNullOrBlank()) {
                                info.offlinePushInfo.desc
                            } else {
                                info.customElem.description
                            }
                        } else {
                            if (info.elemType == 3) {
                                BaseApplication.getInstance2().getString(R.string.msg_type_pic)
                            } else {
                                if (info.elemType == 4) {
                                    BaseApplication.getInstance2().getString(R.string.msg_type_voice)
                                } else {
                                    BaseApplication.getInstance2().getString(R.string.msg_update_hint)
                                }
                            }
                        }
                    }
                }
                // Empty preview text ends processing with no notification or sound.
                if (textElemText.isNotEmpty()) {
                    // Custom data is parsed for every element type; a failed parse leaves
                    // customBean null, which fails every type comparison below.
                    val customBean: CustomBean? = try {
                        val gson: Gson = GsonUtil.getGson()
                        val data: ByteArray = info.customElem.data
                        gson.fromJson(data.toString(Charsets.UTF_8), CustomBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // This sound plays before the mute and call checks, so a type-1 custom message
                    // sounds even when nothing is displayed.
                    if (info.elemType == 2 && customBean?.type == 1) {
                        DeviceUtils.playNotification(BaseApplication.getInstance2())
                    }
                    if (info.userID.length > 4) {
                        // Text, types 3 and 4, and custom types 5 and 7 go on; type 2 with other
                        // custom types, including 1, stops after the sound above.
                        if (info.elemType == 1 || (info.elemType == 3 || (info.elemType == 4 || (customBean?.type == 5 || customBean?.type == 7)))) {

                            if (!notificationMuted && !AudioCallNotificationManager.hasActiveCall() && !VideoCallNotificationManager.hasActiveNotifications()) {
                                val userManager = UserManager.getInstance()
                                // Evaluated as (muted and not pending sync) or (frozen and not
                                // ready); either side suppresses the message.
                                if (userManager.isMutedFlag() && !userManager.isPendingSync() || (userManager.isFrozenFlag() && !userManager.isReady())) {
                                    return
                                }
                                val topActivity = ActivityStackManager.getInstance().currentActivity
                                var cloudCustomBean: CloudCustomBean? = null
                                // A malformed cloud payload is logged and processing goes on with
                                // no remark, so the title falls back to nickName.
                                if (!info.cloudCustomData.isNullOrEmpty()) {
                                    try {
                                        cloudCustomBean = GsonUtil.getGson().fromJson(info.cloudCustomData, CloudCustomBean::class.java)
                                        // Swap heartbeat status 1 and 2
                                        if (cloudCustomBean?.heartBeatStatus == 1) {
                                            cloudCustomBean?.heartBeatStatus = 2
                                        } else if (cloudCustomBean?.heartBeatStatus == 2) {
                                            cloudCustomBean?.heartBeatStatus = 1
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                val app = BaseApplication.getInstance2()
                                if (app.inBackground) {
                                    // The sender ID is passed on as an Int: "10086" gives 10086,
                                    // and a non-numeric ID gives 0.
                                    val userId = info.userID.toString().toLongOrNull()?.toInt() ?: 0
                                    NotificationHelper.showNotification(
                                        app,
                                        cloudCustomBean?.receiverRemark ?: info.nickName,
                                        textElemText,
                                        userId,
                                        router
                                    )
                                } else if (topActivity != null && topActivity.javaClass.simpleName != "P2PMessageActivity") {
                                    // A sender already in the list returns silently, so repeated
                                    // messages within five seconds give one popup and one sound.
                                    if (!notifiedUserIds.contains(info.userID)) {
                                        notifiedUserIds.add(info.userID)
                                        NewMessageUtil.showNewMessage(
                                            topActivity,
                                            info,
                                            textElemText,
                                            cloudCustomBean
                                        )
                                        DeviceUtils.playNotification(app)
                                        // Allow another in-app popup for this user after 5 seconds
                                        MainScope().launch {
                                            delay(5000)
                                            removeNotifiedUser(info.userID)
                                        }
                                    } else {
                                        return
                                    }
                                } else {
                                    return
                                }
                            }
                        }
                    }
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Uses the same call chain as setBadgeCount but without its try/catch, so an exception reaches
     * the caller.
     */
    fun clearBadge() {
        setLauncherBadge(
            BaseApplication.getInstance2(), 0
        )
    }

    /**
     * Puts the count on the app icon through the launcher's badge provider (Huawei and Honor
     * launchers); 0 clears it. A launcher without that provider leaves the icon as it is.
     */
    private fun setLauncherBadge(context: Context, count: Int) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val extras = Bundle().apply {
            putString("package", context.packageName)
            putString("class", launcher.className)
            putInt("badgenumber", count)
        }
        runCatching {
            context.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extras)
        }
    }

    /**
     * Hands unreadCount to the IM SDK's offline push manager; the null callback means success or
     * failure is not observed.
     */
    fun enterBackground() {
        V2TIMManager.getOfflinePushManager().doBackground(
            unreadCount,
            null
        )
    }

    /**
     * Counterpart of enterBackground, also with no callback.
     */
    fun enterForeground() {
        V2TIMManager.getOfflinePushManager().doForeground(null)
    }

    /**
     * Routes by path with the bean as a Parcelable extra; startP2PChat calls this after building
     * the bean.
     */
    fun navigateToP2P(bean: ImBean) {
        PageRouter.navigateWithParcelable("/im/p2p", bean)
    }

    fun navigateToSysNotification(bean: ImBean) {
        PageRouter.navigateWithParcelable("/sys/notification", bean)
    }

    fun showSysNotification(uid: String, avatar: String, nickname: String) {
        navigateToSysNotification(
            ImBean(
                uid, avatar, nickname
            )
        )
    }

    /**
     * Writing 4 puts the count past the limit of 3, so shouldShowHiHint returns false until the
     * seven-day window lapses and resets the count.
     */
    fun suppressHint() {
        MmkvUtil.putInt2("HI_SHOW_COUNT_KEY", 4)
    }
}
