/*
 * Listens for IM SDK message events for RecentContactViewModel and reports each one to TTMonitor.
 * A new message starts two independent coroutines in the view model's scope. One shows a
 * notification on the main thread. The other converts the message and re-posts call and gift
 * custom messages to LiveEventBus channels.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.GiftManager
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.GsonUtil
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.home.R
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新消息监听器
 */
class ImMessageListener(private val viewModel: RecentContactViewModel) : V2TIMAdvancedMsgListener() {

    /**
     * 收到新消息：主线程显示通知，IO 线程处理音视频通话和礼物消息
     *
     * @param msg 新消息
     */
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        // The message is serialised and reported before any other step, so every received message
        // is logged even if later steps fail.
        TTMonitor.reportWithTag(
            TTMonitorLogType.chat, "onRecvNewMessage", "msg:" + GsonUtil.gson.toJson(msg)
        )

        // Launched separately from the IO work, so the notification does not wait for conversion
        // or depend on it succeeding.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // 通知消息
            ImManager.showNotification(msg)
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val chatMessageInfo = ChatMessageInfoUtil.convertToMessageInfo(msg)
                // Messages that cannot be converted are dropped without any output.
                if (chatMessageInfo == null) return@launch
                if (chatMessageInfo.customBean?.type == 3 || chatMessageInfo.customBean?.type == 6) {
                    // Only incoming type 3, subtype 1 messages close to server time are forwarded.
                    // With server time 1000, a msgTime of 940 gives a gap of 60 and is posted,
                    // while 930 gives 70 and is skipped.
                    if (chatMessageInfo.customBean?.type == 3 && !chatMessageInfo.isSelf && chatMessageInfo.customBean?.subtype == 1 && abs(V2TIMManager.getInstance().serverTime - chatMessageInfo.msgTime) <= 65L) {
                        LiveEventBus.get<Any>("IM_AUDIO_CALL_ANSWER").post(chatMessageInfo)
                    }
                    // The same rule for type 6, which posts to the video channel instead.
                    if (chatMessageInfo.customBean?.type == 6 && !chatMessageInfo.isSelf && chatMessageInfo.customBean?.subtype == 1 && abs(V2TIMManager.getInstance().serverTime - chatMessageInfo.msgTime) <= 65L) {
                        LiveEventBus.get<Any>("IM_VIDEO_CALL_ANSWER").post(chatMessageInfo)
                    }
                    // For type 3 or 6, subtypes 2 through 5 post the roomId, which may be null, to
                    // both the dismiss-notification and cancel-or-timeout channels.
                    if (chatMessageInfo.customBean?.subtype == 2 || chatMessageInfo.customBean?.subtype == 3 || chatMessageInfo.customBean?.subtype == 4 || chatMessageInfo.customBean?.subtype == 5) {
                        // Toasts appear only for type 6 messages that are isSelf with subtype 3 or
                        // 5; other subtypes show nothing.
                        if (chatMessageInfo.customBean?.type == 6) {
                            when (chatMessageInfo.customBean?.subtype) {
                                3 -> {
                                    if (chatMessageInfo.isSelf) {
                                        AppToast.show(BaseApplication.instance.getString(R.string.video_call_refused))
                                    }
                                }

                                5 -> {
                                    if (chatMessageInfo.isSelf) {
                                        AppToast.show(BaseApplication.instance.getString(R.string.video_call_no_answer))
                                    }
                                }
                            }
                        }
                        LiveEventBus.get<Any>("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION").post(chatMessageInfo.customBean?.roomId)
                        LiveEventBus.get<Any>("IM_CALL_CANCEL_OR_TIMEOUT").post(chatMessageInfo.customBean?.roomId)
                    }
                }
                // Checked separately from the block above, so a type 5 message is logged with
                // GiftManager before it is posted to IM_RECEIVE_BIG_GIFT.
                if (chatMessageInfo.customBean != null && chatMessageInfo.customBean?.type == 5) {// 礼物消息
                    GiftManager.getInstance().logReceivedGift(chatMessageInfo.fromUser, chatMessageInfo.customBean)
                    LiveEventBus.get<Any>("IM_RECEIVE_BIG_GIFT").post(chatMessageInfo)
                }
            } catch (e: Exception) {
                // Exceptions are caught and printed, so a malformed message does not propagate out
                // of the coroutine.
                e.printStackTrace()
            }
        }
    }

    /**
     * Read receipts are only reported to TTMonitor, and no view-model state changes.
     */
    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        TTMonitor.reportWithTag(
            TTMonitorLogType.chat, "onRecvC2CReadReceipt", "receiptList:" + GsonUtil.gson.toJson(receiptList)
        )
    }

    /**
     * Modifications are only logged, with the full message serialised.
     */
    override fun onRecvMessageModified(msg: V2TIMMessage) {
        TTMonitor.reportWithTag(
            TTMonitorLogType.chat, "onRecvMessageModified", "msg:" + GsonUtil.gson.toJson(msg)
        )
    }

    /**
     * Revocations are logged by message ID alone, and nothing else responds here.
     */
    override fun onRecvMessageRevoked(msgId: String) {
        TTMonitor.reportWithTag(
            TTMonitorLogType.chat, "onRecvMessageRevoked", "msg:$msgId"
        )
    }
}
