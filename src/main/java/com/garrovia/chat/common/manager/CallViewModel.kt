/*
 * Runs a server-side check before an audio or video call, then asks for runtime permissions and
 * starts the call through ImManager. The check methods post their result into one of two
 * SingleLiveData fields. The observers registered in init react to that result: success leads to
 * the matching permission request, and failure goes to actionHttp, which acts on the error code.
 * The bean given at construction supplies the user id for the check and is handed on when the call
 * starts.
 */
package com.garrovia.chat.common.manager

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.PermissionHelper
import permission.PermissionRequest
import unnamed.SingleLiveData

/**
 * 呼叫前检查vm
 */
class CallViewModel(activity: FragmentActivity, val bean: AudioVideoCallBean) : BaseViewModel() {
    /**
     * The repository is created lazily, on the first check call.
     */
    private val repository by lazy { CallRepo() }
    /**
     * Setting this value fires the audio observer registered in init.
     */
    val audioCheckResult = SingleLiveData<Any>(true)

    /**
     * Setting this value fires the video observer registered in init, used by both checkVideoCall
     * and checkVideoCall2.
     */
    val videoCheckResult = SingleLiveData<Any>(true)

    /**
     * The observers are bound to the activity's lifecycle in the constructor, so every later check
     * result reaches them.
     */
    init {
        // 检查通过后申请权限，失败时按错误码处理
        audioCheckResult.observeState(activity) {
            onSuccess {
                requestAudioPermission(activity)
            }
            onFailed { code, msg ->
                actionHttp(activity, code, msg, false)
            }
        }
        videoCheckResult.observeState(activity) {
            onSuccess {
                requestVideoPermission(activity)
            }
            onFailed { code, msg ->
                actionHttp(activity, code, msg, true)
            }
        }
    }

    @Suppress("DEPRECATION")
    fun actionHttp(activity: FragmentActivity, code: Int?, errorMsg: String?, isVideo: Boolean) {
        // Tags the diamond-purchase dialogs with the call kind, VIDEO or AUDIO, matching isVideo.
        var type = if (isVideo) BuyDiamondDialogType.VIDEO.type else BuyDiamondDialogType.AUDIO.type
        // Error codes other than the three listed here, and a null code, fall through with no
        // action.
        when (code) {
            //余额不足，带弹窗充值
            HttpError.VIEW_MONEY_BIT_ERROR.code -> {
                // A null errorMsg skips the dialog entirely.
                errorMsg?.let { message ->
                    WalletManager.showDiamondDialog(
                        activity,
                        message,
                        activity.getString(R.string.continue_call),
                        BuyDiamondDialogFrontPage.STRONG_CALL_GO.frontPage,
                        type,
                        {
                            // The continue action of the purchase dialog goes straight to the
                            // permission request without running the server check again.
                            if (isVideo) {
                                requestVideoPermission(activity)
                            } else {
                                requestAudioPermission(activity)
                            }
                        }
                    )
                }
            }

            //钻石不足，直接跳转充值弹窗或充值页
            HttpError.VIEW_MONEY_ENOUGH_ERROR.code -> errorMsg?.let {
                // errorMsg only gates this branch and is not shown to the user. When
                // info.nativePay is 1, the in-app diamond list opens; any other value shows a
                // toast and opens the web recharge page.
                CommonConfigManager.loadRechargeType { info ->
                    if (info.nativePay == 1) {
                        BuyDiamondListDialog.show(
                            2,
                            BuyDiamondDialogFrontPage.STRONG_CALL_GO.frontPage,
                            type
                        )
                    } else {
                        AppToast.show("钻石不足，请充值")
                        WebManager.openWebPage(H5Url.xtyRecharge)
                    }
                }

            }

            //需要实名
            HttpError.VIEW_NEED_REAL_NAME.code -> {
                DialogManager.showRealVerifyDialog(activity, errorMsg)
            }
        }

    }

    /**
     * Asks only for RECORD_AUDIO. If it is allowed, the audio call starts with bean; if it is
     * refused, a dialog explains the refusal. The also block shows the permission tips right after
     * the request is issued.
     */
    fun requestAudioPermission(activity: FragmentActivity) = PermissionRequest.with(activity)
        .permission(Manifest.permission.RECORD_AUDIO).requestPermissions { _, allow ->
            if (allow) {
                ImManager.startAudioCall(beanVideo = bean)
            } else {
                MatchCallManager.showPermissionRefusedDialog(
                    activity,
                    activity.getString(R.string.request_audio_refuse_hint),
                    R.mipmap.ic_audio_permission
                )
            }
        }.also {
            PermissionHelper.showPermissionTips(activity, Manifest.permission.RECORD_AUDIO)
        }

    /**
     * Asks for four permissions, but the tips in the also block cover only audio and camera.
     */
    fun requestVideoPermission(activity: FragmentActivity) =
        PermissionRequest.with(activity).permission(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).requestPermissions { _, allow ->
            if (allow) {
                ImManager.startVideoCall(beanVideo = bean)
            } else {
                MatchCallManager.showPermissionRefusedDialog(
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

    /*发起呼叫前的检查接口*/
    fun checkAudioCall(onCheckSuccess: () -> Unit = {}) {
        // A null userId is sent as an empty string, and 1 marks an audio check. onCheckSuccess
        // runs after the value is posted, and only when the result succeeded.
        launch(
            action = { repository.checkBeforeCall(bean.userId ?: "", 1) },
            onSuccess = {
                audioCheckResult.value = it
                if (it.isSuccess) {
                    onCheckSuccess()
                }
            }
        )
    }

    /*发起呼叫前的检查接口*/
    fun checkVideoCall(onCheckSuccess: () -> Unit = {}) {
        // Same flow as the audio check, with 2 marking a video check.
        launch(
            action = { repository.checkBeforeCall(bean.userId ?: "", 2) },
            onSuccess = {
                videoCheckResult.value = it
                if (it.isSuccess) {
                    onCheckSuccess()
                }
            }
        )
    }

    /**
     * Unlike checkVideoCall, this reports both outcomes to the caller through a Boolean, while the
     * observer still handles the permission or error flow.
     */
    fun checkVideoCall2(onCheck: (Boolean) -> Unit = {}) {
        launch(
            action = { repository.checkBeforeCall(bean.userId ?: "", 2) },
            onSuccess = {
                videoCheckResult.value = it
                onCheck(it.isSuccess)
            }
        )
    }


}
