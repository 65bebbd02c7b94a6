/*
 * Starts an audio or video call to another user in stages. call() runs only when the user manager
 * allows it, asks the server through CallRepo whether the call may go ahead, then requests
 * microphone permission (plus camera for video) before handing a call bean to ImManager. When the
 * server refuses, actionHttp maps the error code to a recovery screen: a top-up dialog whose
 * continue action goes back to the permission step, a diamond purchase list or web recharge page,
 * a real-name dialog, or a ban toast. A denied permission opens a dialog that links to system
 * settings. One shared instance is kept in the lazy companion property.
 */
package com.garrovia.chat.common.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import popup.PopupBuilder
import app.service.ServiceLocator
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.WatchManUtil
import permissions.PermissionRequest

class CallManager {

    /**
     * Runs the pre-call check through BaseRepository's executeHttp, so callers get an ApiResponse
     * instead of the raw API result.
     */
    class CallRepo : BaseRepository() {

        /**
         * type defaults to 1, and call() passes 2 for video and 1 for audio. The watch token is
         * read each time a request is made and is sent along with the uid.
         */
        suspend fun checkBeforeCall(targetUid: String, type: Int = 1): ApiResponse<Any> {
            return executeHttp {
                ServiceLocator.getFileApi().checkBeforeCall(targetUid, type, WatchManUtil.getWatchManToken())
            }
        }
    }

    /**
     * Created on first use, so the repository exists only once a call has been attempted.
     */
    private val repo by lazy { CallRepo() }

    companion object {
        val instance: CallManager by lazy { CallManager() }

        @JvmName("instanceOf")
        fun getInstance(): CallManager = instance
    }

    /**
     * Picks a recovery screen from the check's error code; a code not listed here shows nothing.
     * page and the audio or video dialog type are passed to the diamond dialogs. call is reached
     * only through the balance dialog's continue action, and that action still goes through the
     * permission request first.
     */
    private fun actionHttp(activity: FragmentActivity, code: Int?, errorMsg: String?, isVideo: Boolean, page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage, call: () -> Unit) {
        val type = if (isVideo) {
            BuyDiamondDialogType.VIDEO.type
        } else {
            BuyDiamondDialogType.AUDIO.type
        }
        when (code) {
            HttpError.VIEW_MONEY_BIT_ERROR.code -> {
                //代表余额不足
                errorMsg?.let {
                    WalletManager.showDiamondDialog(activity, it, BaseApplication.instance.getString(R.string.continue_call), page, type, { if (isVideo) requestVideoPermission(activity, call) else requestAudioPermission(activity, call) })
                }
            }

            HttpError.VIEW_MONEY_ENOUGH_ERROR.code -> {
                // The message is only checked for null here. The recharge path depends on
                // fetchRechargeType: nativePay 1 shows the in-app list, and any other value shows
                // a toast and opens the recharge web page.
                errorMsg?.let {
                    CommonConfigManager.fetchRechargeType { rechargeType ->
                        if (rechargeType.nativePay == 1) {
                            BuyDiamondListDialog.show(2, page, type)
                        } else {
                            AppToast.show("钻石不足，请充值")
                            WebManager.openWebPage(H5Url.getRechargeUrl())
                        }
                    }
                }
            }

            HttpError.VIEW_NEED_REAL_NAME.code -> {
                //实名认证
                DialogManager.showRealVerifyDialog(activity, errorMsg)
            }

            HttpError.INVALID_USER.code -> {
                //用户封禁
                AppToast.show("账号涉嫌违规，已封禁")
            }
        }
    }

    /**
     * Builds the call bean with the fixed first value 1 and an empty third argument, then passes
     * it to ImManager's video or audio entry point. isOpenCamera is stored even for audio calls.
     */
    private fun startCall(
        userId: String,
        nickName: String?,
        avatar: String?,
        isOpenCamera: Boolean = true,
        isVideo: Boolean = true,
        sourceType: TTCallSourceType? = null,
        callContent: String?
    ) {
        val avCallInfo = AudioVideoCallBean(
            1,
            userId,
            "",
            avatar,
            nickName,
            isOpenCamera,
            pageSource = sourceType,
            callContent = callContent
        )
        if (isVideo) {
            ImManager.startVideoCall(avCallInfo)
        } else {
            ImManager.startAudioCall(avCallInfo)
        }
    }

    /**
     * showPermissionTips is called after the request is issued, not from the grant callback.
     */
    private fun requestAudioPermission(activity: Activity, call: () -> Unit) {
        PermissionRequest.with(activity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .requestPermissions { _, grantAll ->
                if (grantAll) {
                    call()
                } else {
                    showPermissionRefusedDialog(activity, BaseApplication.instance.getString(R.string.request_audio_refuse_hint), R.mipmap.ic_audio_permission)
                }
            }
        PermissionHelper.showPermissionTips(activity, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Asks for camera and microphone together. If the callback reports that not all were granted,
     * the refusal dialog shows even when one permission was allowed.
     */
    private fun requestVideoPermission(activity: Activity, call: () -> Unit) {
        PermissionRequest.with(activity)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .requestPermissions { _, grantAll ->
                if (grantAll) {
                    call()
                } else {
                    showPermissionRefusedDialog(activity, BaseApplication.instance.getString(R.string.request_video_refuse_hint), R.mipmap.ic_take_pic_permission)
                }
            }
        PermissionHelper.showPermissionTips(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    /**
     * The dialog's confirm action opens the system settings page, where the user can grant the
     * permission by hand.
     */
    private fun showPermissionRefusedDialog(context: Context, permission: String, permissionIconRes: Int) {
        PopupBuilder.Builder(context).asCustom(BasePermissionRefusedDialog(context, permission, permissionIconRes, onSetting = { AppSettingsHelper.openSettings(context) })).show()
    }

    /**
     * Does nothing when activity is null, because the lifecycleScope call is skipped. The request
     * runs in that activity's lifecycle scope. Example: with isVideo true, type 2 is sent, and a
     * success response asks for camera and microphone before startCall runs.
     */
    /** call under the name and argument names the call lists use. */
    fun startCall(
        activity: FragmentActivity?,
        isVideo: Boolean,
        uid: String,
        name: String?,
        avatar: String?,
        pageSource: TTCallSourceType,
        isCamera: Boolean = true,
        frontPage: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
        extra: String?
    ) = call(activity, isVideo, uid, name, avatar, pageSource, isCamera, frontPage, extra)

    fun call(
        activity: FragmentActivity?,
        isVideo: Boolean,
        uid: String,
        name: String?,
        avatar: String?,
        pageSource: TTCallSourceType,
        isCamera: Boolean = true,
        page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
        callContent: String?
    ) {
        UserManager.instance.runIfNotRestricted {
            activity?.lifecycleScope?.launchRequest(request = { repo.checkBeforeCall(uid, if (isVideo) 2 else 1) }, onSuccess = { responseBody ->
                if (responseBody.isSuccess) {
                    if (isVideo) {
                        requestVideoPermission(activity, call = { startCall(uid, name, avatar, isCamera, isVideo, pageSource, callContent) })
                    } else {
                        requestAudioPermission(activity, call = { startCall(uid, name, avatar, isCamera, isVideo, pageSource, callContent) })
                    }
                } else {
                    // A failed response goes to actionHttp with the same startCall action, so
                    // continuing after a top-up starts the call with the original arguments.
                    actionHttp(activity, responseBody.code, responseBody.msg, isVideo, page) { startCall(uid, name, avatar, isCamera, isVideo, pageSource, callContent) }
                }
            })
        }
    }
}
