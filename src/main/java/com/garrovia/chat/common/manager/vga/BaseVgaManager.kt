/*
 * Drives one audio or video call. It asks the repository to create a room from callInfo. On
 * success it builds a ZegoEngineManager, stores the room response and hands control to the
 * subclass through onRoomCreated. Engine room and stream events, and the results of server calls,
 * are posted on LiveEventBus keys, so observers react without holding this object. State lives in
 * mutable fields: callInfo must be set before a room is created, and roomResponse before refusing,
 * logging in, timing out or playing the room stream.
 */
package com.garrovia.chat.common.manager.vga

import android.os.SystemClock
import android.view.TextureView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.TTZegoEventListener
import com.garrovia.chat.common.model.VideoChatRepository
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.CreateRoomResponse
import com.garrovia.chat.common.util.im.AudioManager
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class BaseVgaManager {
    var started: Boolean = false
    var callInfo: AudioVideoCallBean? = null
    var roomResponse: CreateRoomResponse? = null
    var pushStreamId: String? = null
    /**
     * Taken from SystemClock.elapsedRealtime() when publishing starts, so it is a monotonic
     * millisecond mark unaffected by wall-clock changes; subtracting it from a later
     * elapsedRealtime() gives the elapsed call time.
     */
    var streamStartTime: Long = 0
    var hasStream: Boolean = false
    var callTimedOut: Boolean = false
    var zegoRoomManager: ZegoEngineManager? = null
    /**
     * Requests launched here run on the main thread, and nothing in this class cancels the scope,
     * so work launched near the end of a call still completes.
     */
    val scope: CoroutineScope = MainScope()
    val faceunityManager by lazy {
        FaceunityManager()
    }

    val repository by lazy {
        VideoChatRepository()
    }

    abstract val isVideoCall: Boolean

    abstract fun onRoomCreated()

    /**
     * Does nothing when callInfo is null. This and createCalledRoom differ only in the repository
     * request; both route the response to onCreateRoomResult.
     */
    fun createCallingRoom(scene: String) {
        callInfo?.also { info ->
            scope.launchRequest({
                repository.createCallingRoom(scene, info)
            }) {
                TTMonitor.report(TTMonitorLogType.room, "zego createCallingRoom type: $scene")
                onCreateRoomResult(it)
            }
        }
    }

    fun createCalledRoom(scene: String) {
        callInfo?.also { info ->
            scope.launchRequest({
                repository.createCalledRoom(scene, info)
            }) {
                TTMonitor.report(TTMonitorLogType.room, "zego createCalledRoom type: $scene")
                onCreateRoomResult(it)
            }
        }
    }

    fun updateRoomUserInfo() {
        // The elvis return exits updateRoomUserInfo entirely when the room has no id, so login is
        // skipped instead of being attempted with a null room.
        this.roomResponse?.also {roomId->
            zegoRoomManager?.loginRoom(
                roomId.roomId ?: return,
                UserManager.getInstanceLazy().getUserInfo()?.uid
            )
        }
    }

    fun refuseAnswer() {
        this.roomResponse?.also {
            scope.launchRequest({
                repository.refuseAnswer(roomId = it.roomId)
            }) {
                TTMonitor.report(TTMonitorLogType.room, "zego refuseAnswer")
                // Here `it` is the refuse response from the result block, which shadows the room
                // response of the outer also.
                LiveEventBus.get<ApiResponse<Any>>("REFUSE_ANSWER_DATA").post(it)

            }
        }
    }

    fun initZego(isVideoCall: Boolean) {
        zegoRoomManager = ZegoEngineManager()
        if (isVideoCall) {
            zegoRoomManager?.setFaceunityManager(faceunityManager)
        }
        zegoRoomManager?.setupEngine(isVideoCall)
        // The listener reads roomResponse when an event fires, not when it is registered, so it
        // sees the value that onCreateRoomResult stores after initZego returns.
        zegoRoomManager?.setEventListener(object : TTZegoEventListener {
            override fun onRoomLoginSuccess() {
                playStream(roomResponse?.streamId)
                LiveEventBus.get<Boolean>("PUSH_STREAM_DATA").post(true)
            }

            override fun onRoomStreamUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                extendedData: JSONObject?
            ) {
                //是当前房间
                if (roomID == roomResponse?.roomId) {
                    // Only streams other than the room's own streamId count. An update whose type
                    // value is 0 is treated as an addition and starts publishing with that
                    // stream's id. Any other type posts EXIT_ROOM_DATA with true, while a
                    // disconnect posts false, so observers can tell the two exits apart.
                    streamList?.forEach { stream ->
                        if (stream.streamID != roomResponse?.streamId) {
                            val isAdd = updateType?.value() == 0
                            if (isAdd) {
                                //开始推流
                                startPublishing(stream.streamID)
                                LiveEventBus.get<String>("ADD_STREAM_DATA").post(stream.streamID)
                            } else {
                                LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").post(true)
                            }
                        }
                    }
                }
            }

            override fun onRoomDisconnected(reason: Int) {
                LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").post(false)
            }
        })
    }

    /**
     * pushStreamId set here is what startPreview later binds to the remote view; hasStream and
     * streamStartTime mark that media has begun.
     */
    open fun startPublishing(streamId: String) {
        hasStream = true
        AudioManager.instance.stop()
        pushStreamId = streamId
        zegoRoomManager?.setStreamId(streamId)
        streamStartTime = SystemClock.elapsedRealtime()
    }

    fun stopPullPushExitRoom() {
        // The catch keeps a failure in stopping audio or unpublishing from reaching the caller.
        try {
            AudioManager.instance.stop()
            zegoRoomManager?.stopPublishing()
            TTMonitor.report(TTMonitorLogType.room, "zego stopPullPushExitRoom")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startLocalPreview(localView: TextureView) {
        zegoRoomManager?.startPreview(localView)
    }

    fun startPreview(localView: TextureView, remoteView: TextureView) {
        zegoRoomManager?.updatePreviewView(localView)
        // Uses pushStreamId, so the remote view stays unbound until startPublishing has run; a
        // null id is ignored in startRemotePreview.
        startRemotePreview(pushStreamId, remoteView)
    }

    private fun playStream(streamId: String?) {
        zegoRoomManager?.startPlayingStream(streamId)
    }

    fun startRemotePreview(streamId: String?, remoteView: TextureView) {
        streamId?.also {
            zegoRoomManager?.updatePlayingView(it, remoteView)
        }
    }

    fun close() {
        zegoRoomManager?.setSpeakerMuted(false)
        zegoRoomManager?.setSpeakerRouteEnabled(true)
    }

    fun answerOrHangup(type: Int) {
        TTMonitor.report(TTMonitorLogType.room, "zego answerOrHangup type: $type")
        // Uses plain launch rather than launchRequest, so no result is posted. roomId and streamId
        // are null when no room was created.
        scope.launch {
            val roomId = roomResponse?.roomId
            val streamId = roomResponse?.streamId
            repository.answerOrHangup(roomId, streamId, type)
        }
    }

    fun setSpeakerOn(isOpenSpeaker: Boolean) {
        zegoRoomManager?.setSpeakerRouteEnabled(isOpenSpeaker)
    }

    fun setCameraEnabled(isCameraOpen: Boolean) {
        zegoRoomManager?.setCameraEnabled(isCameraOpen)
    }

    fun setMicrophoneEnabled(isMicrophoneOpen: Boolean) {
        zegoRoomManager?.setPreviewEnabled(isMicrophoneOpen)
    }

    fun setPublishEnabled(isPublishOpen: Boolean) {
        // Publishing on means the microphone is not muted.
        zegoRoomManager?.setMicrophoneMuted(!isPublishOpen)
    }

    fun setAudioEnabled(enable: Boolean) {
        zegoRoomManager?.setAudioEnabled(enable)
    }

    private fun onCreateRoomResult(response: ApiResponse<CreateRoomResponse>) {
        if (response.isSuccess) {
            // The engine is built before roomResponse is stored, and its listener reads
            // roomResponse only when an event fires.
            initZego(isVideoCall)
            this.roomResponse = response.data
            LiveEventBus.get<ApiResponse<CreateRoomResponse>>("CREATE_ROOM_DATA").post(response)
            // For call type 3 the answer request is launched before onRoomCreated runs, so the
            // subclass hook sees it already in flight.
            if (callInfo?.type == 3) {
                answerOrHangup(1)
            }
            onRoomCreated()
        } else {
            // A failure posts to the same key as a success, so observers of CREATE_ROOM_DATA must
            // check isSuccess.
            LiveEventBus.get<ApiResponse<CreateRoomResponse>>("CREATE_ROOM_DATA").post(response)
        }
    }

    fun handleCallTimeout() {
        this.roomResponse?.also {
            scope.launchRequest({
                repository.callTimeOut(it.roomId)
            }) {
                TTMonitor.report(TTMonitorLogType.room, "zego callTimeOut")
                // The flag is set only in the result block, so it stays false until the timeout
                // request has returned; the posted payload is the response data.
                callTimedOut = true
                LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").post(it.data)
            }
        }
    }
}
