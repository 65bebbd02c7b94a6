/*
 * Holds the chat screen's state: a Compose-observed message list, a countdown value in LiveData
 * and a lazily built banner repository. It also builds the handler for the audio-permission
 * result. A page of SDK messages is converted, stripped of some custom types and post-processed.
 * It may then get a countdown entry, is reversed, and is finally published. Only the two state
 * writes switch to the main thread.
 */
package com.garrovia.chat.im.vm

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppSettingsHelper
import com.garrovia.chat.common.util.TimeUtils
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.im.R
import com.garrovia.chat.im.entity.BannerRepository
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import constants.HiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatViewModel : ViewModel() {

    /**
     * Null until the first page is published. Each assignment replaces the whole list, which
     * recomposes anything reading it.
     */
    val messageList: MutableState<MutableList<ImMessageInfo>?> = mutableStateOf(null)

    /**
     * Set to the raw page size before filtering, so it also counts messages that are removed
     * afterwards.
     */
    var scrollOffset = 0

    /**
     * Seconds added to the last message's msgTime to get its expiry, which is then compared with
     * the current time in seconds.
     */
    var fateMsgExpireSeconds = 0L

    /**
     * Set only when the computed remaining time is positive; otherwise observers keep the previous
     * value.
     */
    val timeLiveData = MutableLiveData<Long>()

    val bannerRepository by lazy { BannerRepository() }


    /**
     * Ignores both error and success, for calls that need a V2TIMCallback but not its outcome.
     */
    class EmptyV2TIMCallback : V2TIMCallback {
        override fun onError(errorCode: Int, errorMsg: String?) {
        }

        override fun onSuccess() {

        }
    }

    /**
     * Result of the audio permission request: starts the call when granted,
     * otherwise shows the refused dialog that leads to the settings page.
     */
    fun audioPermissionCallback(
        context: Context, permissionOnly: Boolean, callBean: AudioVideoCallBean?
    ): (List<String>?, Boolean) -> Unit = { _, allGranted ->
        if (allGranted) {
            // With permissionOnly, the grant only satisfies the check and no call starts; a null
            // callBean also starts nothing.
            if (!permissionOnly) {
                callBean?.let { ImManager.startCall(it) }
            }
        } else {
            BasePermissionRefusedDialog.show(
                context,
                R.string.request_audio_refuse_hint,
                R.mipmap.ic_audio_permission,
                onConfirm = { AppSettingsHelper.openAppSettings(context) }
            )
        }
    }


    /**
     * Load messages ,one page info
     */
    private suspend fun loadMessages(
        getMessages: List<V2TIMMessage?>?, userId: String
    ) {
        try {

            if (getMessages != null) {
                scrollOffset = getMessages.size
            }
            // The cast assumes the converter returns a mutable list. If it does not, the exception
            // is caught below and no state changes.
            val list = ChatMessageInfoUtil.convertToImMessages(getMessages) as MutableList<ImMessageInfo>
            // drop message types that are not shown in the chat list
            list.removeAll {
                (it.customBean?.type == 3 && it.customBean?.subtype == 1)
                        || (it.customBean?.type == 6 && it.customBean?.subtype == 1)
                        || it.customBean?.type == 1
                        || it.customBean?.type == 13
            }

            processMessages(list)

            var timeMillis = 0L

            if (HiConfig.isAutoFateEnabled()) {//阅后即焚
                val last = list.lastOrNull()
                if (last != null && last.cloudCustomBean?.autofate == 1) {
                    val curTime = System.currentTimeMillis() / 1000
                    // Example: msgTime 1000, fateMsgExpireSeconds 30 and curTime 1010 give diff
                    // 20, so the countdown text starts from 19.
                    val diff = last.msgTime + fateMsgExpireSeconds - curTime
                    if (diff > 0) {
                        timeMillis = diff
                        val timerMessage = ImMessageInfo().apply {
                            msgTime = curTime
                            msgType = -1000//阅后即焚定时消息标识
                            this.userId = userId
                            extra = TimeUtils.formatCountdown((diff - 1).toInt())
                        }
                        // Inserted at the front and moved to the end by the reverse below: [T, a,
                        // b, c] becomes [c, b, a, T].
                        list.add(0, timerMessage)
                    }
                }
            }

            list.reverse()
            //主线程更新UI
            withContext(Dispatchers.Main) {
                if (timeMillis > 0) {
                    timeLiveData.value = timeMillis
                }
                messageList.value = list

            }
        } catch (e: Exception) {
            // Any failure leaves messageList and timeLiveData as they were.
            e.printStackTrace()
        }
    }

}
