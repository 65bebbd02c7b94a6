/*
 * Loads chat messages exchanged with one user from the Tencent IM SDK and loads that chat's
 * settings from the server. Both history loaders pass the SDK callback's list to an IO coroutine,
 * which converts it to ImMessageInfo, drops hidden messages, reverses the order and posts the
 * result to its own LiveData on the main thread. fetchChatInfo runs through BaseViewModel's
 * launchWithResult, stores the settings in UserManager only on success, and always publishes the
 * response. The public counters and hasMore are written by the loaders for callers to read.
 */
package com.garrovia.chat.im.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.garrovia.chat.im.entity.BannerRepository
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SingleLiveData

class ChatHistoryViewModel : BaseViewModel() {

    /**
     * Set by loadC2CHistory to the raw SDK list size before filtering, so 100 fetched with 10
     * removed still leaves 100 here.
     */
    var loadedCount: Int = 0
    /**
     * Same raw count as loadedCount, written by loadHistoryMessageList instead.
     */
    var fetchedCount: Int = 0
    /**
     * Default page size for both loaders when the caller passes none.
     */
    val pageSize = 100
    var hasMore = true

    private val repository by lazy { BannerRepository() }

    /**
     * Receives every fetchChatInfo response, whether or not it succeeded.
     */
    val chatInfoState = SingleLiveData<ImChatResponse>()
    /**
     * 历史消息
     */
    val historyMessages = MutableLiveData<List<ImMessageInfo>>()

    /**
     * Filled only by loadC2CHistory; historyMessages is filled only by loadHistoryMessageList.
     */
    val c2cMessages = MutableLiveData<List<ImMessageInfo>>()

    /**
     * With a null lastMessage, a null anchor message is passed to the SDK.
     */
    fun loadC2CHistory(userID: String?, lastMessage: ImMessageInfo?, pageSize: Int = this.pageSize) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            userID, pageSize, lastMessage?.timMessage, object :
                V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(timMessages: List<V2TIMMessage>?) {
                    // The SDK calls back here, and conversion and filtering then run on the IO
                    // dispatcher.
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            timMessages?.let {
                                this@ChatHistoryViewModel.hasMore = false
                                this@ChatHistoryViewModel.loadedCount = timMessages.size
                            }
                            val c2cMessageInfos: MutableList<ImMessageInfo> =
                                ChatMessageInfoUtil.toMessageInfoList(timMessages) as MutableList<ImMessageInfo>
                            // Drop messages whose status is not 2 and custom messages that are not displayed
                            c2cMessageInfos.removeAll {
                                // A message is removed if its status is not 2, if its custom type
                                // is 1, 2 or 10, or if it has type 3 or 6 with subtype 1; messages
                                // with no customBean are filtered on status alone.
                                it.timMessage?.status != 2 || it.customBean?.type == 1 || it.customBean?.type == 2 || (it.customBean?.type == 3 && it.customBean?.subtype == 1) || (it.customBean?.type == 6 && it.customBean?.subtype == 1) || it.customBean?.type == 10
                            }
                            // Flips the order of the SDK's list before it is published.
                            c2cMessageInfos.reverse()
                            withContext(Dispatchers.Main) {
                                // LiveData.value may only be set on the main thread, hence the
                                // switch back.
                                c2cMessages.value = c2cMessageInfos
                            }
                        } catch (e: Exception) {
                            // On any failure the LiveData keeps its previous value.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(code: Int, desc: String) {
                }
            })
    }

    fun loadHistoryMessageList(
        userID: String?,
        lastMessage: ImMessageInfo?,
        isAll: Boolean,
        pageSize: Int = this.pageSize
    ) {
        val msgGetOption = V2TIMMessageListGetOption()
        msgGetOption.count = pageSize
        if (isAll) {
            // Both branches set the same get type, so isAll does not change the request.
            msgGetOption.setGetType(1)
        } else {
            msgGetOption.setGetType(1)
        }
        // The anchor is only set when one is given, so a null lastMessage leaves the option's
        // default start point.
        lastMessage?.let {
            msgGetOption.setLastMsg(lastMessage.timMessage)
        }
        msgGetOption.setUserID(userID)
        V2TIMManager.getMessageManager().getHistoryMessageList(msgGetOption, object :
            V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        v2TIMMessages?.let {
                            this@ChatHistoryViewModel.fetchedCount = v2TIMMessages.size
                        }

                        val imMessageInfos =
                            ChatMessageInfoUtil.toMessageInfoList(v2TIMMessages) as MutableList<ImMessageInfo>
                        // Drop messages whose status is not 2 and custom messages that are not displayed
                        imMessageInfos.removeAll {
                            // Uses the same removal rule as the C2C loader above.
                            it.timMessage?.status != 2 || it.customBean?.type == 1 || it.customBean?.type == 2 || (it.customBean?.type == 3 && it.customBean?.subtype == 1) || (it.customBean?.type == 6 && it.customBean?.subtype == 1) || it.customBean?.type == 10
                        }

                        imMessageInfos.reverse()

                        withContext(Dispatchers.Main) {
                            historyMessages.value = imMessageInfos

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String) {

            }
        })
    }

    fun fetchChatInfo(targetUid: String) {
        launchWithResult({ repository.getChatInfo(targetUid) }, { response: ApiResponse<ImChatResponse> ->
            if (response.isSuccess) {
                // The settings are cached only when the response reports success.
                UserManager.getInstanceLazy().setChatConfig(response.data)
            }

            // The state is updated even for a failed response, so observers must check isSuccess
            // themselves.
            chatInfoState.value = response

            // Broadcasts response.data under the key IM_GET_CHAT_INFO to event-bus subscribers,
            // also without checking for success.
            LiveEventBus.get<ImChatResponse>("IM_GET_CHAT_INFO").post(response.data)
        })
    }

}
