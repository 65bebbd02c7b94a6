/*
 * Requests of the messages tab (recent contacts, unreplied list, fate list): unread counts,
 * message windows, online status, pinned conversations, message tasks and banners. Each call goes
 * through BaseRepository's executeHttp, to ChatApi (fileApi) or, for banners, ApiService (chatApi).
 */
package com.garrovia.chat.home.ui.home.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.PinnedConversationRequest

class MsgRepository : BaseRepository() {
    suspend fun chatUnRead() = executeHttp { ServiceLocator.fileApi.getChatUnread() }

    suspend fun getMsgListWindows() =
        executeHttp { ServiceLocator.fileApi.getMsgListWindows()["list"] ?: emptyList() }

    suspend fun getUserOnlineStatus(request: BaseRequest) =
        executeHttp(showErrorMsg = false) { ServiceLocator.fileApi.getUserOnlineStatus(request) }

    suspend fun getPinnedConversationList() =
        executeHttp { ServiceLocator.fileApi.getPinnedList() }

    suspend fun getTask() = executeHttp { ServiceLocator.fileApi.getMessageTasks() }

    suspend fun pinnedConversation(list: List<ImRecentConversation>) =
        executeHttp { ServiceLocator.fileApi.setPinned(PinnedConversationRequest(list)) }

    suspend fun getBannerList(showLoc: Int) =
        executeHttp(showErrorMsg = false) { ServiceLocator.chatApi.getBanner(showLoc) }
}
