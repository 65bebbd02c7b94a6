/*
 * Bridges the Tencent IM message manager to LiveData for a system notification screen. Creating
 * the view model registers one lazily built message listener. Incoming messages are converted off
 * the main thread, and only those whose custom bean type is 1 are published to customMessage. Two
 * paging loaders fetch messages, convert them, reverse their order and publish them to c2cMessages
 * or historyMessages. onCleared removes the same listener instance that init added.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 系统通知 ViewModel。
 */
class SystemNotificationViewModel : BaseViewModel() {

    /**
     * Default batch size for both loaders and getPageSize; callers can override it per call.
     */
    val pageSize = 30
    val historyMessages = MutableLiveData<List<ImMessageInfo>>()
    val c2cMessages = MutableLiveData<List<ImMessageInfo>>()
    val customMessage = MutableLiveData<ImMessageInfo>()

    /**
     * The lazy delegate keeps one listener object, so the instance added in registerListener is
     * the same one later passed to removeAdvancedMsgListener.
     */
    private val listenerLazy = lazy {
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                // Conversion runs on Dispatchers.Default and the LiveData write switches to Main,
                // because setValue must run on the main thread.
                viewModelScope.launch(Dispatchers.Default) {
                    ChatMessageInfoUtil.toImMessageInfo(msg)?.let {
                        withContext(Dispatchers.Main) {
                            // Messages with no custom bean, or any type other than 1, are dropped
                            // and never reach observers.
                            if (it.customBean != null && it.customBean?.type == 1) {
                                customMessage.value = it
                            }
                        }
                    }
                }
            }

            override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
            }

            override fun onRecvMessageRevoked(msgId: String) {
            }

            override fun onRecvMessageModified(msg: V2TIMMessage) {
            }
        }
    }

    val v2TIMAdvancedMsgListener by listenerLazy

    init {
        registerListener()
    }

    /**
     * The timMessage of messageInfo is passed as the paging anchor; a null messageInfo passes
     * null.
     */
    fun loadC2CMessage(userId: String?, messageInfo: ImMessageInfo?, pageSize: Int = this.pageSize) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            userId,
            pageSize,
            messageInfo?.timMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, desc: String) {
                }

                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                    viewModelScope.launch(Dispatchers.Default) {
                        (ChatMessageInfoUtil.toImMessageInfoList(v2TIMMessages) as MutableList<ImMessageInfo>)
                            .apply {
                                // The cast to MutableList allows the converted list to be reversed
                                // in place before it is published, so observers get the batch in
                                // the opposite order from the SDK.
                                reverse()
                            }.also {
                                withContext(Dispatchers.Main) {
                                    c2cMessages.value = it
                                }
                            }
                    }
                }
            }
        )
    }

    fun loadHistoryMessages(userId: String?, lastMsg: ImMessageInfo?, isGroup: Boolean, limit: Int = pageSize) {
        val option = V2TIMMessageListGetOption()
        option.count = limit
        // Both branches set V2TIM_GET_CLOUD_OLDER_MSG, so isGroup does not change the request.
        when (isGroup) {
            true -> {
                option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
            }

            false -> {
                option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
            }
        }
        // When lastMsg is null, option.lastMsg is left at its default.
        lastMsg?.let {
            option.lastMsg = it.timMessage
        }
        option.userID = userId
        V2TIMManager.getMessageManager().getHistoryMessageList(
            option,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, desc: String) {
                }

                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                    //消息历史
                    (ChatMessageInfoUtil.toImMessageInfoList(v2TIMMessages) as MutableList<ImMessageInfo>)
                        .apply {
                            reverse()
                            // postValue can be called from the SDK callback thread, unlike the
                            // setValue in loadC2CMessage, which runs inside a withContext(Main)
                            // block.
                            historyMessages.postValue(this)
                        }
                }
            }
        )
    }

    fun markAsRead(userId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(
            userId,
            object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String) {
                }
            }
        )
    }

    override fun onCleared() {
        // The listener is removed before super.onCleared() so the SDK stops calling back into this
        // cleared instance.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener)
        super.onCleared()
    }

    @JvmName("pageSizeOf")
    fun getPageSize(): Int = pageSize

    /**
     * 注册监听
     */
    fun registerListener() {
        // Called once from init; every call adds the same listener instance again.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)
    }
}
