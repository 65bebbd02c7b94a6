/*
 * Turns pushed match messages into an incoming-call popup for male users, and provides the
 * permission checks used before answering a call. Socket text is parsed on the caller's thread.
 * showMatchDialog then runs on the current activity's UI thread, where types 1 and 2 build a video
 * or audio popup and type 3 is forwarded on an event bus. popupRef and matchHandled live in the
 * companion, so they are process-wide state shared with other callers.
 */
package com.garrovia.chat.common.manager

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.MatchAudioDialog
import com.garrovia.chat.common.dialog.MatchVideoDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.net.entity.MatchSocketBean
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.PermissionHelper
import java.lang.ref.WeakReference
import permission.PermissionRequest
import popup.PopupBuilder

/**
 * 男生来电弹窗管理器
 *
 * 功能：
 * - 处理推送的匹配消息
 * - 显示或关闭来电弹窗
 */
class MatchCallManager {

    companion object {
        /**
         * Event-bus channel on which the parsed MatchSocketBean is posted just before a popup is
         * shown, so observers learn of the incoming call.
         */
        const val matchCallKey = "MATCH_CALL_KEY"
        /**
         * Shared flag: whether a quick match is running. The web page sets it through setMatching,
         * and it is reset to false when a type 3 message arrives.
         */
        var matchHandled = false

        fun setMatching(matching: Boolean) {
            matchHandled = matching
        }

        fun isMatching(): Boolean = matchHandled
        /**
         * Weak reference to the latest popup, so this holder does not keep a finished activity
         * alive; it is replaced each time a new popup is shown.
         */
        var popupRef: WeakReference<CenterPopupView>? = null

        /**
         * 处理推送的 MATCH 消息
         *
         * @param text 原始 JSON 文本
         */
        fun handleSocketMessage(text: String?) {
            // Null, empty or whitespace-only text is dropped before parsing.
            if (text.isNullOrBlank()) return
            // Gson throws on malformed JSON, so bad input propagates to the caller rather than
            // being ignored.
            val socketBean: MatchSocketBean =
                GsonUtil.instance.fromJson<MatchSocketBean>(text, MatchSocketBean::class.java)
            // With no foreground activity there is nothing to attach a popup to, so the message is
            // discarded.
            val activity = ActivityStackManager.instance.getCurrentActivity() ?: return
            // Popup views must be built and shown on the main thread, while socket messages may
            // arrive on another thread.
            activity.runOnUiThread {
                showMatchDialog(socketBean, activity)
            }
        }

        /**
         * 是否正在显示来电弹窗
         */
        fun isPopupShowing(): Boolean = popupRef?.get() != null

        /**
         * Builds the popup for the match type, then applies the suppression checks in order; the
         * first check that matches returns without showing anything.
         */
        private fun showMatchDialog(
            socketBean: MatchSocketBean,
            activity: FragmentActivity
        ) {
            // For example, fastMatchType 2 yields an audio popup, 3 yields null after the bus
            // post, and 5 yields null with no other effect.
            val dialog: CenterPopupView? = when (socketBean.fastMatchType) {
                // Types 1 and 2 first call o() on any still-referenced previous popup, and this
                // happens even when a later check suppresses the new popup.
                1 -> {
                    // 视频匹配
                    popupRef?.get()?.o()
                    MatchVideoDialog(activity, socketBean)
                }

                2 -> {
                    // 语音匹配
                    popupRef?.get()?.o()
                    MatchAudioDialog(activity, socketBean)
                }

                3 -> {
                    // Type 3 never produces a popup; the bean goes to MATCH_ACTION_KEY observers
                    // and matchHandled is cleared.
                    LiveEventBus.get<Any>("MATCH_ACTION_KEY").post(socketBean)
                    matchHandled = false
                    null
                }
                else -> null
            }

            // 判断是否在特殊页面内，不弹起来电弹窗
            val topActivity = ActivityStackManager.instance.getCurrentActivity()
            // Only the top activity is tested against these names, which are compared by simple
            // class name.
            if(topActivity !=null){
                if (topActivity.javaClass.simpleName.equals("P2PMessageActivity")) return
                if (topActivity.javaClass.simpleName.equals("TopupNewActivity")) return
                if (topActivity.javaClass.simpleName.equals("CertificationActivity")) return
                if (topActivity.javaClass.simpleName.equals("AuthorizationAgreeActivity")) return
                if (topActivity.javaClass.simpleName.equals("AuthorizationResultActivity")) return
            }
            // These two screens block the popup when they are anywhere in the activity stack, not
            // only when on top.
            if (ActivityStackManager.instance.getActivityBySimpleName("EditUserActivity") != null) return
            if (ActivityStackManager.instance.getActivityBySimpleName("PictureSelectorActivity") != null) return
            // Muted or frozen accounts never receive the popup.
            if (UserManager.instance.isMutedFlag()) return
            if (UserManager.instance.isFrozenFlag()) return
            if (dialog != null) {
                // Only male users get the popup; for others the built dialog is discarded and
                // popupRef is left unchanged.
                if (UserManager.instance.isMale()) {
                    // popupRef is set before the bus post and before show(), so isPopupShowing
                    // already returns true for matchCallKey observers.
                    popupRef = WeakReference(dialog)
                    LiveEventBus.get<Any>(matchCallKey).post(socketBean)
                    // The popup can only be closed by its own controls, not by the back key or by
                    // taps outside it.
                    PopupBuilder.Builder(activity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog).show()
                }
            }
        }

        /**
         * Requests microphone access; onNext runs only when it is granted, otherwise a refusal
         * dialog linking to app settings is shown.
         */
        fun checkAudioPermission(activity: FragmentActivity, onNext: () -> Unit) {
            PermissionRequest.with(activity).permission(
                Manifest.permission.RECORD_AUDIO
            ).requestPermissions { _, allGranted ->
                if (allGranted) {
                    onNext()
                } else {
                    showPermissionRefusedDialog(
                        activity,
                        activity.getString(R.string.request_audio_refuse_hint),
                        R.mipmap.ic_audio_permission
                    )
                }
            }.also {
                // Runs as soon as requestPermissions returns, not from the result callback.
                PermissionHelper.showPermissionTips(
                    activity,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }


        /**
         * Same flow as checkAudioPermission, but both camera and microphone are required; a single
         * denial shows the refusal dialog and skips onNext.
         */
        fun checkVideoPermission(activity: FragmentActivity, onNext: () -> Unit) {
            PermissionRequest.with(activity).permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ).requestPermissions { _, allGranted ->
                if (allGranted) {
                    onNext()
                } else {
                    showPermissionRefusedDialog(
                        activity,
                        activity.getString(R.string.request_video_refuse_hint),
                        R.mipmap.ic_take_pic_permission
                    )
                }
            }.also {
                PermissionHelper.showPermissionTips(
                    activity,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            }
        }

        /**
         * Unlike checkVideoPermission, this also asks for storage access and always reports the
         * outcome; onNext(false) is called before the refusal dialog appears.
         */
        fun checkVideoPermission2(activity: FragmentActivity, onNext: (Boolean) -> Unit) {
            PermissionRequest.with(activity).permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).requestPermissions { _, allGranted ->
                onNext(allGranted)
                if (!allGranted) {
                    showPermissionRefusedDialog(
                        activity,
                        activity.getString(R.string.request_video_refuse_hint),
                        R.mipmap.ic_take_pic_permission
                    )
                }
            }.also {
                PermissionHelper.showPermissionTips(
                    activity,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            }
        }

        /**
         * Shows a popup whose settings action opens this app's system settings page through
         * AppSettingsHelper.
         */
        fun showPermissionRefusedDialog(
            activity: FragmentActivity,
            permissionContext: String,
            iconResId: Int
        ) {
            val dialog = BasePermissionRefusedDialog(
                context = activity,
                content = permissionContext,
                permissionRes = iconResId,
                onSetting = {
                    AppSettingsHelper.openAppSettings(activity)
                }
            )

            PopupBuilder.Builder(activity)
                .asCustom(dialog).show()
        }
    }
}
