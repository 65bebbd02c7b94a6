/*
 * Forwards conversation pinning and read receipts to the IM SDK through V2TIMManager, and fetches
 * users' online status from the server through a MsgRepository created on first use. Each SDK call
 * gets its own small callback object. PinCallback reduces the SDK outcome to a Boolean for the
 * caller, and MarkReadCallback ignores both success and error, so a failed mark-read call is
 * silent. getUserOnlineStatus wraps the id list in a BaseRequest and posts any non-null body to
 * onlineStatus.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.UserOnlineBean
import com.garrovia.chat.common.net.entity.UserOnlineListResponse
import com.garrovia.chat.home.ui.home.model.MsgRepository
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import java.util.Collections
import java.util.HashMap

class MsgNoReplyViewModel : BaseViewModel() {
    private
    val repoLazy = lazy { MsgRepository() }

    private
    val repo: MsgRepository
        get() = repoLazy.value

    // 添加在线状态相关
    val onlineUsers: MutableMap<String, UserOnlineBean> =
        Collections.synchronizedMap(HashMap())

    // 添加在线状态变化监听
    val onlineStatus = MutableLiveData<UserOnlineListResponse>()

    /**
     * callBack defaults to a no-op, so callers that don't need the outcome can leave it out. It
     * gets true on success and false for any error code, and the error description is dropped.
     */
    fun pinConversation(
        conversationID: String,
        isPinned: Boolean,
        callBack: (Boolean) -> Unit = {}
    ) {
        V2TIMManager.getConversationManager().pinConversation(
            conversationID,
            isPinned,
            PinCallback(callBack)
        )
    }

    fun markMessageRead(userId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(
            userId,
            MarkReadCallback()
        )
    }

    class PinCallback(private val callBack: (Boolean) -> Unit) : V2TIMCallback {
        override fun onSuccess() = callBack(true)
        override fun onError(
            code: Int,
            desc: String?
        ) = callBack(false)
    }

    class MarkReadCallback : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(
            code: Int,
            desc: String
        ) {
        }
    }


    /**
     * All ids are sent in one request, so an empty list still makes a call.
     */
    fun getUserOnlineStatus(userIdList: List<String>) {
        launchWithResult(
            block = {
                repo.getUserOnlineStatus(BaseRequest(userIdList = userIdList))
            },
            success = { response ->
                response.data?.let {
                    // A successful response with a null body leaves onlineStatus unchanged, and
                    // observers are not notified.
                    onlineStatus.value = it
                }
            }
        )
    }
}
