/*
 * Sends each home-screen network request through BaseRepository's executeHttp, choosing chatApi,
 * settingApi or fileApi from ServiceLocator and wrapping the arguments in request objects. The
 * class keeps no state of its own, so its methods can be called in any order.
 */
package com.garrovia.chat.home.ui.home.model

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.net.entity.AnswerHangupRequest
import com.garrovia.chat.common.net.entity.AudioTimeOutRequest
import com.garrovia.chat.common.net.entity.DeleteCommonWordRequest
import com.garrovia.chat.common.net.entity.EditCommonWordsRequest
import com.garrovia.chat.common.net.entity.SendCommonWordsRequest
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

class HomeRepository : BaseRepository() {
    suspend fun getVideoCard() = executeHttp { ServiceLocator.chatApi.getVideoCard() }

    suspend fun getRewardList() = executeHttp { ServiceLocator.chatApi.getRewardList() }

    suspend fun reportOpenRedPacket(taskId: Int) =
        executeHttp { ServiceLocator.chatApi.reportOpenRedPacket(taskId) }

    suspend fun getPraiseNewNum() =
        executeHttp { ServiceLocator.settingApi.getPraiseNewNum() }

    /**
     * The nullable roomId and streamId are passed through unchanged, and type goes to the server
     * as given.
     */
    suspend fun answerOrHangup(
        roomId: String?,
        streamId: String?,
        type: Int
    ) = executeHttp(showErrorMsg = false) {
        ServiceLocator.chatApi.answerOrHangup(
            AnswerHangupRequest(roomId, streamId, type)
        )
    }

    suspend fun audioRefuseAnswer(roomId: String?) = executeHttp {
        // Sent through fileApi, not chatApi like answerOrHangup, and wrapped in
        // AudioTimeOutRequest.
        ServiceLocator.fileApi.refuseCall(
            AudioTimeOutRequest(roomId)
        )
    }

    suspend fun getQuitInfo(userId: String) =
        executeHttp { ServiceLocator.chatApi.getQuitInfo(userId) }

    suspend fun sendCommonWords(
        toUserId: String,
        id: String
    ) = executeHttp(false) {
        ServiceLocator.fileApi.sendCommonWords(
            SendCommonWordsRequest(toUserId, id, WatchManUtil.getWatchManToken())
        )
    }

    suspend fun getCommonWords() = executeHttp {
        ServiceLocator.chatApi.getCommonWords()
    }

    suspend fun deleteCommonWords(request: DeleteCommonWordRequest) = executeHttp {
        ServiceLocator.chatApi.deleteCommonWords(request)
    }

    suspend fun editCommonWords(request: EditCommonWordsRequest) = executeHttp {
        ServiceLocator.chatApi.editCommonWords(request)
    }

    suspend fun userOnlineNotice(
        type: Int
    ) = executeHttp {
        ServiceLocator.chatApi.userOnlineNotice(type)
    }
}
