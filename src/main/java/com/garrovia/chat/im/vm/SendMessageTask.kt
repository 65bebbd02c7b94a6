/*
 * Sends a prepared chat message through the Tencent IM message manager and reports its state
 * through the view model's LiveData. It first builds an offline-push payload and a
 * cloud-custom-data JSON holding the client id, app version, business id, decorations and login
 * token, and writes that JSON onto the SDK message. The send call returns a message id directly,
 * which sets status 1, while the asynchronous callback later sets status 2 on success or 3 on
 * error, both on the main dispatcher. Error codes choose a toast, a recharge path or a dialog,
 * some of them guarded by one-time flags kept on the view model.
 */
package com.garrovia.chat.im.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.CloudCustomData
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.OfflineMessageBean
import com.garrovia.chat.common.net.entity.OfflineMessageContainerBeanJava
import com.garrovia.chat.common.net.entity.SendDecoration
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.im.R
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.sendMessageTask(
    info: ImMessageInfo,
    id: String,
    businessId: Int,
    aiContent: String?,
    isUserScrollToBottom: Boolean,
    vm: ChatViewModel,
    abEnableCertMsg: Boolean,
) {
    // The payload is nested in a container object, and the container, not the bare payload, is
    // what gets serialized into the push extension.
    val offlineContainer = OfflineMessageContainerBeanJava()
    val offlinePayload = OfflineMessageBean().apply {
        content = info.extra.toString()
        sender = info.fromUser
        nickname = UserManager.getInstance().userInfo?.nickname
        faceUrl = UserManager.getInstance().userInfo?.avatar
        // Nickname, avatar and the uid in the router all come from the signed-in user in
        // UserManager; missing user info leaves nickname and avatar null.
        router = "tata://message/detail?uid=${UserManager.getInstance().uid}"
    }
    offlineContainer.entity = offlinePayload
    val offlinePushInfo = V2TIMOfflinePushInfo().apply {
        // The extension is the container serialized with GsonUtil and encoded as UTF-8 bytes; the
        // channel and category strings are vendor push settings passed as they are.
        setExt(GsonUtil.gson.toJson(offlineContainer).toByteArray(Charsets.UTF_8))
        setAndroidOPPOChannelID("im")
        setAndroidVIVOCategory("IM")
        setAndroidHuaWeiCategory("IM")
    }
    // Client id: receiver id + current time + two random digits
    val now = System.currentTimeMillis()
    // Random.nextInt(9) yields 0 to 8, so each appended digit is 0–8; for id "42", time 1000 and
    // draws 3 and 7 the client id is "42100037". There is no separator, so the length varies with
    // id.
    val clientId = "$id$now${Random.Default.nextInt(9)}${Random.Default.nextInt(9)}"
    val senderChatConfig = UserManager.getInstance().chatConfig
    // A null chat config or decoration gives a null bubble and frame.
    val mySendDecoration = SendDecoration(
        senderChatConfig?.myDecoration?.rightBubble,
        senderChatConfig?.myDecoration?.avatarFrame
    )
    val customAll = CloudCustomData(
        1, AppUtils.getVersionName(), businessId, clientId, mySendDecoration,
        aiContent = aiContent, token = UserManager.getLoginToken()
    )
    customAll.setYidunToken(this)
    // When timMessage is null nothing is written here.
    info.timMessage?.cloudCustomData = GsonUtil.gson.toJson(customAll)
    // The JSON just written is parsed back so the local message holds the same fields that were
    // sent; a parse failure is swallowed by runCatching and leaves the previous bean in place.
    runCatching { info.cloudCustomBean = GsonUtil.gson.fromJson(info.timMessage?.cloudCustomData, CloudCustomBean::class.java) }
    // Arguments follow the V2TIM sendMessage order: receiver id, an empty group id for a
    // one-to-one send, priority 1, onlineUserOnly false, then the push info and the callback.
    val messageId = V2TIMManager.getMessageManager().sendMessage(
        info.timMessage, id, "", 1,
        false, offlinePushInfo, object : V2TIMSendCallback<V2TIMMessage?> {
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                // Callbacks are moved onto the main dispatcher because LiveData.setValue must run
                // on the main thread.
                vm.viewModelScope.launch(Dispatchers.Main) {
                    info.status = 2
                    // The business id is copied onto the message only on success.
                    info.isInnerChatDailyExpression = businessId
                    vm.selectedMessageLiveData.setValue(info)
                }
            }

            override fun onError(code: Int, desc: String?) {
                Log.i("im", "msg error $code || $desc")
                vm.viewModelScope.launch(Dispatchers.Main) {
                    // Codes not listed here show nothing, but they still reach the status update
                    // below.
                    when (code) {
                        120001 -> {
                            AppToast.show(
                                BaseApplication.instance.getString(R.string.block_other_send_msg_hint)
                            )
                        }
                        120002 -> {
                            AppToast.show(
                                BaseApplication.instance.getString(R.string.other_block_me_send_msg_hint)
                            )
                        }
                        120003 -> {
                            AppToast.show(
                                BaseApplication.instance.getString(R.string.account_cancel_hint)
                            )
                        }
                        120004 -> {
                            // The recharge config picks the route: nativePay 1 opens the in-app
                            // diamond dialog, and any other value shows a toast and opens the
                            // recharge web page.
                            CommonConfigManager.checkRechargeType { config ->
                                if (config.nativePay == 1) {
                                    BuyDiamondListDialog.show(
                                        page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                                        type = BuyDiamondDialogType.CHAT.type
                                    )
                                } else {
                                    AppToast.show("钻石不足，请充值")
                                    WebManager.openWebPage(H5Url.getXtyRecharge())
                                }
                            }
                        }
                        120005 -> {
                            AppToast.show("对方暂不支持发送消息")
                        }
                        120006 -> {
                            // The flag is set before the dialog appears, so later 120006 errors on
                            // the same view model show nothing while it stays true.
                            if (!vm.figureApplyResult) {
                                vm.figureApplyResult = true
                                vm.showConfirmDialog(null, 120006)
                            }
                        }
                        120008 -> {
                            // A non-empty server description takes priority over the fixed text;
                            // 120013 and 120014 follow the same rule.
                            if (desc.isNullOrEmpty()) {
                                AppToast.show("对方账号涉嫌违规，无法发送消息")
                            } else {
                                AppToast.show(desc)
                            }
                        }
                        120010 -> {
                            // The dialog appears only when the caller passed abEnableCertMsg as
                            // true and the warning flag is still false.
                            if (abEnableCertMsg && !vm.securityWarningShown) {
                                vm.securityWarningShown = true
                                vm.showConfirmDialog(
                                    "检测到你的账户存在安全问题，为保证正常使用请立即完成实名认证",
                                    120010
                                )
                            }
                        }
                        120011 -> {
                            if (!vm.incomeBoostShown) {
                                val activity = ActivityStackManager.getInstance().getCurrentActivity()
                                // The flag is set only once an activity exists, so with no current
                                // activity nothing is shown and a later 120011 can try again;
                                // dismissing the dialog passes 120011 to checkCertifyResult.
                                if (activity != null) {
                                    vm.incomeBoostShown = true
                                    BaseDialog.show(
                                        activity,
                                        "认证后收益翻倍",
                                        "现在收益为最低档位，认证后收益才能翻倍哦",
                                        "",
                                        "去认证",
                                        dismissOutside = false,
                                        onConfirm = {
                                            PageRouter.navigate("/user/realHeader")
                                        },
                                        onDismiss = {
                                            vm.checkCertifyResult(120011)
                                        }
                                    )
                                }
                            }
                        }
                        120012 -> {
                            AppToast.show("今日主动发起私信数量已达上限")
                        }
                        120013 -> {
                            if (desc.isNullOrEmpty()) {
                                AppToast.show("账号存在风险，无法使用该功能")
                            } else {
                                AppToast.show(desc)
                            }
                        }
                        120014 -> {
                            if (desc.isNullOrEmpty()) {
                                AppToast.show("本账号涉嫌违规，无法发送消息")
                            } else {
                                AppToast.show(desc)
                            }
                        }
                    }
                    // This runs after every error code, listed or not, so the message always ends
                    // at status 3 and selectedMessageLiveData is notified.
                    info.status = 3
                    vm.selectedMessageLiveData.setValue(info)
                }
            }

            override fun onProgress(i: Int) {}
        })
    // A null id leaves the message's earlier id and status unchanged and only logs.
    if (messageId != null) {
        info.id = messageId
        info.status = 1
    } else {
        Log.i("im", "msg id 为空")
    }
    // The message goes to newMessageLiveData whichever value isUserScrollToBottom has.
    if (isUserScrollToBottom) {
        vm.newMessageLiveData.setValue(info)
    } else {
        vm.newMessageLiveData.setValue(info)
    }
}
