/*
 * Keeps one peer conversation's message list in LiveData, together with read receipts and
 * revoked-message ids that arrive through an IM SDK listener. New messages from the peer are
 * converted on a background coroutine and put in front of the current list. convertMessages
 * replaces the list with a filtered, reversed history batch on the main thread. collectImages
 * turns a message list into image URLs plus the index of a chosen message for a viewer.
 */
package com.garrovia.chat.im.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.im.ChatMessageInfoUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * IM聊天 ViewModel
 */
class ChatViewModel(application: Application, private val userId: String?) : AndroidViewModel(application) {

    /**
     * 消息列表
     */
    val historyList = MutableLiveData<List<ImMessageInfo>>()

    fun addCommonWords() {
        RouterHelper.navigate("/add/commonWords")
    }

    /**
     * 对方已读回执
     */
    val receiptsLiveData = MutableLiveData<List<V2TIMMessageReceipt>?>()

    /**
     * 被撤回消息的id
     */
    val tipLiveData = MutableLiveData<String>()

    /**
     * convertMessages sets autoReadEnabled to false for any non-null batch. position starts at
     * that batch's size and grows by one for each received peer message.
     */
    var autoReadEnabled = true
    var position = 0

    /**
     * 处理新消息
     */
    private fun handleNewMessage(message: V2TIMMessage) {
        // Only messages whose userID equals userId change the list. A null userId matches only
        // messages whose userID is also null.
        if (message.userID == userId) {
            val messageList = listOf(message)
            val messages = ChatMessageInfoUtil.toImMessageInfoList(messageList).toMutableList()
            // The new message comes first and the old items follow, so [a, b] becomes [new, a, b].
            // postValue is needed because this runs on Dispatchers.Default.
            messages.addAll(historyList.value ?: mutableListOf())
            historyList.postValue(messages)
            ++position
        }
    }

    /**
     * IM监听器
     */
    inner class AdvancedMsgListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            viewModelScope.launch(Dispatchers.Default) {
                handleNewMessage(msg)
            }
        }

        /**
         * 处理对方撤回消息
         */
        override fun onRecvMessageRevoked(msgId: String) {
            tipLiveData.value = msgId
        }

        /**
         * 对方读了自己的信息
         */
        override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
            // Receipts are published only if the list is not empty, the current user is not male,
            // and at least one receipt's userID equals the current IM uid. The whole list is
            // posted, not just the matching receipts.
            if (receiptList.isEmpty()) return
            val shouldShowRead = !UserManager.instance.isMale()
            if (!shouldShowRead) return
            val result = receiptList
                .filter { it.userID == UserManager.instance.getIMUserData()?.uid }
            if (result.isEmpty()) return
            receiptsLiveData.value = receiptList
        }

        override fun onRecvMessageModified(msg: V2TIMMessage) {
        }
    }

    val imAdvancedMsgListener: V2TIMAdvancedMsgListener = AdvancedMsgListener()
}

suspend fun convertMessages(messages: List<V2TIMMessage>?, chat: ChatViewModel) {
    try {
        if (messages != null) {
            // A non-null batch, even an empty one, turns off auto-read and resets position to the
            // batch size. A null batch leaves both unchanged.
            chat.autoReadEnabled = false
            chat.position = messages.size
        }
        val timMessages = ChatMessageInfoUtil.toImMessageInfoList(messages) as MutableList<ImMessageInfo>
        // Removes messages whose custom payload is type 3 or type 6 with subtype 1, and messages
        // of type 1 or type 13 with any subtype. Messages without a custom payload are kept.
        timMessages.removeAll { imMessageInfo ->
            val customBean = imMessageInfo.customBean
            when {
                customBean?.type == 3 && customBean.subtype == 1 -> true
                customBean?.type == 6 && customBean.subtype == 1 -> true
                customBean?.type == 1 || customBean?.type == 13 -> true
                else -> false
            }
        }
        timMessages.reverse()
        withContext(Dispatchers.Main) {
            chat.historyList.value = timMessages
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

suspend fun collectImages(
    list: List<ImMessageInfo>,
    info: ImMessageInfo?,
    callback: (urls: List<String>, index: Int) -> Unit
) {
    val images = mutableListOf<ImMessageInfo>()
    list.forEach { imMessageInfo ->
        imMessageInfo.let {
            val message = it.timMessage
            // A message is added once for each original-size entry (type 0) with a non-empty URL,
            // so it can appear more than once.
            if (message != null && message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                val imageList = message.imageElem.imageList
                if (imageList != null) {
                    for (v2TIMImage in imageList) {
                        // 0 为原图
                        if (v2TIMImage != null && v2TIMImage.type == 0) {
                            val url = v2TIMImage.url
                            if (!url.isNullOrEmpty()) {
                                images.add(it)
                            }
                        }
                    }
                }
            }
        }
    }
    // index is where info sits among the collected images. It stays 0 if info is null or not
    // found, and if ids repeat, the last match wins.
    var index = 0
    val targetId = info?.id
    images.forEachIndexed { i, it ->
        if (targetId == it.id) {
            index = i
        }
    }
    // If there are no images, the callback is never called.
    if (images.size <= 0) return
    withContext(Dispatchers.Main) {
        val urlList =
            images.map { imageInfo -> imageInfo.timMessage?.imageElem?.imageList?.getOrNull(0)?.url ?: "" }
        callback.invoke(urlList, index)
    }
}
