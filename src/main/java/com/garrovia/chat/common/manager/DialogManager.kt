/*
 * Builds the app's prompt dialogs and bottom-sheet choice lists, each as a function on the
 * companion object. Every prompt goes through BaseDialog.show, and every choice list goes through
 * showListDialog. Confirm actions go to PageRouter routes, PermissionJumper settings screens or
 * WebManager pages. Some functions take the context from the caller, while others read the current
 * activity from ActivityStackManager and quietly do nothing when there is none. The only shared
 * state is tellerDialogShowing on the lazily created single instance, which the teller dialog
 * clears when it is dismissed.
 */
package com.garrovia.chat.common.manager

import popup.PopupBuilder
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BottomListPopups
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.PunishData
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.PermissionJumper

/**
 * The private constructor means the only instance is the one that lazyInstance creates on first
 * access to instance.
 */
class DialogManager private constructor() {

    // 提现额度弹窗是否正在显示
    var tellerDialogShowing = false

    /**
     * Every dialog function lives here, so callers use them without the instance; the instance is
     * needed only for tellerDialogShowing.
     */
    companion object {
        // 延迟初始化单例
        private val lazyInstance: Lazy<DialogManager> = lazy { DialogManager() }

        // 真实人物验证请求码
        const val REAL_NAME_REQUEST_CODE = 1001

        // 获取单例实例
        val instance: DialogManager get() = lazyInstance.value

        @JvmName("instanceOf")
        fun getInstance(): DialogManager = instance

        /* The names other callers show the prompts above by. */
        fun showRealVerifyDialog(activity: FragmentActivity, desc: String?) = showRealVerify(activity, desc)

        /** The real-name prompt with the server's message (the "need real name" error). */
        fun showTipDialog(activity: FragmentActivity, desc: String?) = showRealVerify(activity, desc)

        fun showRealPersonVerifyDialog(context: Context, desc: String?) = showAvatarCertification(context, desc)

        fun showPickChoice(context: Context, onChoicePhotoClick: ((position: Int) -> Unit)?) =
            showPhotoSelectDialog(context, onChoicePhotoClick)

        fun showTips(msg: String?, cancelable: Boolean) = showBindPhoneDialog(msg, cancelable)


        // 显示真人头像认证对话框
        fun showAvatarCertification(context: Context, desc: String? = null) {
            // A null desc falls back to the default verification text, but an empty string is
            // shown as it is.
            val content = desc ?: context.getString(R.string.filter_edit_verify_content)
            BaseDialog.show(
                context = context,
                titleTxt = "真人认证提示",
                contentTxt = content,
                cancelTxt = context.getString(com.garrovia.chat.common.R.string.cancel),
                confirmTxt = context.getString(R.string.go_verify),
                onConfirm = {
                    PageRouter.navigate("/user/realHeader")
                }
            )
        }

        // 显示绑定手机号弹窗
        fun showBindPhoneDialog(msg: String?, cancelable: Boolean) {
            // Reads the foreground activity rather than taking a context, so it can be called
            // without an Activity and returns quietly when none is on the stack.
            val activity = ActivityStackManager.getInstance().currentActivity ?: return
            // The cancelable parameter only sets whether a touch outside the dialog closes it.
            BaseDialog.show(
                context = activity,
                titleTxt = "提示",
                contentTxt = msg ?: HttpError.MUST_BIND_PHONE.errorMsg,
                confirmTxt = "前往绑定手机号",
                dismissOutside = cancelable,
                onConfirm = {
                    PageRouter.navigateWithRequestCode(
                        "/login/phoneVerify",
                        3
                    )
                }
            )
        }

        // 显示列表对话框
        fun showListDialog(context: Context, data: List<String>, clickItemListener: ((Int) -> Unit)?) {
            BottomListPopups.create(
                PopupBuilder.Builder(context),
                context,
                data,
                clickItemListener
            ).show()
        }

        // 显示动态更多操作对话框
        fun showFeedMoreDialog(
            context: Context,
            feedMoment: LifeMoment,
            deleteCallback: (() -> Unit)? = null,
            permissionCallback: (() -> Unit)? = null
        ) {
            // The menu depends on whether the moment belongs to the logged-in user: owners get
            // visibility and delete, everyone else gets follow and report.
            if (feedMoment.uid == UserManager.getInstanceLazy().uid) {
                showListDialog(
                    context,
                    listOf(
                        if (feedMoment.isAllowOtherSee == 1) "仅自己可见" else "他人可见",
                        "删除"
                    )
                ) { position ->
                    if (position == 0) {
                        // The label reflects the current isAllowOtherSee value, but the toggle
                        // itself is left to permissionCallback.
                        permissionCallback?.invoke()
                    } else {
                        // Deleting asks for a second confirmation, and deleteCallback runs only
                        // when that confirmation is accepted.
                        BaseDialog.show(
                            context = context,
                            contentTxt = "删除该条动态？",
                            confirmTxt = "删除",
                            onConfirm = {
                                deleteCallback?.invoke()
                            }
                        )
                    }
                }
            } else {
                // The follow state cached in FollowManger is used first, and the moment's own
                // isFollowed flag is used only when that returns null. For example, a null cache
                // with isFollowed 1 shows "取消关注", and tapping it calls follow(uid, false).
                val isFollow = FollowManger.getInstance()
                    .isFollowing(feedMoment.uid) ?: (feedMoment.isFollowed == 1)
                showListDialog(
                    context,
                    listOf(
                        if (isFollow) "取消关注" else "关注",
                        "举报"
                    )
                ) { position ->
                    when (position) {
                        // Any position other than 0 reports the moment, using its id as a string.
                        0 -> FollowManger.getInstance().follow(feedMoment.uid, !isFollow)
                        else -> ReportManager.report(feedMoment.id.toString(), ReportManager.Type.Feed)
                    }
                }
            }
        }

        // 显示悬浮窗权限弹窗
        fun showFloatDialog(activity: FragmentActivity) {
            val content = activity.getString(R.string.float_content)
            BaseDialog.show(
                context = activity,
                titleTxt = "悬浮窗权限",
                contentTxt = content,
                cancelTxt = activity.getString(R.string.cancel),
                confirmTxt = activity.getString(R.string.open_quick),
                onConfirm = {
                    PermissionJumper.openFloatWindowSettings(activity)
                }
            )
        }

        // 显示通知权限弹窗
        fun showNotificationDialog(activity: FragmentActivity, onCancel: () -> Unit) {
            val content = activity.getString(R.string.notification_content)
            BaseDialog.show(
                context = activity,
                titleTxt = "消息通知权限",
                contentTxt = content,
                cancelTxt = activity.getString(R.string.cancel),
                confirmTxt = activity.getString(R.string.open_quick),
                onCancel = onCancel,
                onConfirm = {
                    PermissionJumper.openNotificationSettings(activity)
                }
            )
        }

        // 显示处罚提示弹窗
        fun showPunishDialog(context: Context, punishData: PunishData?) {
            // A null punishData shows nothing. A null title or content inside it falls back to the
            // default text.
            punishData?.let {
                BaseDialog.show(
                    context = context,
                    titleTxt = punishData.title ?: "提示",
                    contentTxt = punishData.content ?: "登录异常，请联系客服",
                    cancelTxt = "取消",
                    confirmTxt = "联系客服",
                    onConfirm = {
                        WebManager.initMeiqiaChat(
                            punishData.userId,
                            punishData.nickname,
                            punishData.avatar
                        )
                    }
                )
            }

        }

        // 显示真实人物认证弹窗
        fun showRealVerify(
            activity: FragmentActivity,
            desc: String? = null,
            onDismiss: () -> Unit = {},
        ) {
            // A null desc falls back to the default prompt that asks the user to complete
            // verification.
            val content = desc ?: activity.getString(R.string.completed_verify_use)
            BaseDialog.show(
                context = activity,
                contentTxt = content,
                cancelTxt = activity.getString(R.string.filter_edit_cancel),
                confirmTxt = activity.getString(R.string.go_verify),
                onConfirm = {
                    PageRouter.navigateForResultWithRequestCode(
                        "/user/realName",
                        activity,
                        REAL_NAME_REQUEST_CODE
                    )
                },
                onDismiss = {
                    onDismiss()
                }
            )
        }

        // 显示拍照选择弹窗
        fun showPhotoSelectDialog(
            context: Context,
            onChoicePhotoClick: ((position: Int) -> Unit)?
        ) {
            val takePhotoStr = context.getString(R.string.take_photo_up)
            val albumSelStr = context.getString(R.string.album_select_up)
            // The order of the list sets the position passed to onChoicePhotoClick: 0 is take
            // photo and 1 is pick from album.
            val sele = listOf(takePhotoStr, albumSelStr)
            showListDialog(
                context,
                sele,
                onChoicePhotoClick
            )
        }

        // 展示提现额度弹窗
        fun showTellerDialog() {
            // Works like the bind-phone dialog, using the foreground activity and returning when
            // there is none.
            val activity = ActivityStackManager.getInstance().currentActivity ?: return
            // Returns early so the dialog is never attached to an activity that is finishing or
            // already destroyed.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            // The dialog cannot be closed by an outside touch, so it stays until one of its
            // buttons is used. This method only clears tellerDialogShowing, in onDismiss, and
            // never sets it.
            BaseDialog.show(
                context = activity,
                titleTxt = "满足提现额度",
                contentTxt = "已经满足提现额度，提现秒到账哦",
                confirmTxt = "去提现",
                dismissOutside = false,
                onConfirm = {
                    WebManager.openTellerPage()
                },
                onDismiss = {
                    instance.tellerDialogShowing = false
                }
            )
        }
    }
}
