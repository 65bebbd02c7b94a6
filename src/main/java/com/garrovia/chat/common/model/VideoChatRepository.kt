/*
 * The call (Zego room) requests of the voice and video call screens and managers: create the
 * caller's or the callee's room, check before answering, answer or hang up, refuse, time out and
 * report. Each suspend method hands its call to the inherited executeHttp.
 */
package com.garrovia.chat.common.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AnswerHangupRequest
import com.garrovia.chat.common.net.entity.AudioTimeOutRequest
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.CreateCalledRoomRequest
import com.garrovia.chat.common.net.entity.CreateCallingRoomRequest
import com.garrovia.chat.common.net.entity.CreateRoomResponse
import com.garrovia.chat.common.net.entity.VideoReportRequest

class VideoChatRepository : BaseRepository() {

    suspend fun createCallingRoom(scene: String, info: AudioVideoCallBean): ApiResponse<CreateRoomResponse> = executeHttp {
        ServiceLocator.mediaApi.createCallingRoom(
            CreateCallingRoomRequest(scene, info.userId ?: "0", info.source, info.fastMatchLogId, info.pageSource?.type)
        )
    }

    suspend fun createCalledRoom(scene: String, info: AudioVideoCallBean): ApiResponse<CreateRoomResponse> = executeHttp {
        ServiceLocator.mediaApi.createCalledRoom(
            CreateCalledRoomRequest(scene, info.userId ?: "0", info.roomId, info.pageSource?.type)
        )
    }

    /** Checks that the callee may answer (balance); code 1995 means the balance is short. */
    suspend fun checkCanAnswer(roomId: String?): ApiResponse<Any> = executeHttp {
        ServiceLocator.mediaApi.answerCheck(VideoReportRequest(roomId, null))
    }

    /** The video screens' name for checkCanAnswer. */
    suspend fun checkRoom(roomId: String?): ApiResponse<Any> = checkCanAnswer(roomId)

    /** The voice call screen's name for checkCanAnswer, before it answers. */
    suspend fun closeRoom(roomId: String?): ApiResponse<Any> = checkCanAnswer(roomId)

    /** The video call screen's name for checkCanAnswer, before it answers. */
    suspend fun createRoom(roomId: String?): ApiResponse<Any> = checkCanAnswer(roomId)

    suspend fun answerOrHangup(roomId: String?, streamId: String?, type: Int): ApiResponse<Any> = executeHttp {
        ServiceLocator.chatApi.answerOrHangup(AnswerHangupRequest(roomId, streamId, type))
    }

    suspend fun refuseAnswer(roomId: String?): ApiResponse<Any> = executeHttp {
        ServiceLocator.mediaApi.refuseCall(AudioTimeOutRequest(roomId))
    }

    suspend fun callTimeOut(roomId: String?): ApiResponse<Any> = executeHttp {
        ServiceLocator.mediaApi.reportCallTimeout(AudioTimeOutRequest(roomId))
    }

    suspend fun reportVideo(roomId: String?, streamId: String?): ApiResponse<Any> = executeHttp {
        ServiceLocator.mediaApi.reportVideo(VideoReportRequest(roomId, streamId))
    }
}
