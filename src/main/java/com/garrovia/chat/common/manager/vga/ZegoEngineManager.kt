/*
 * The call room's engine manager: ZegoEngineManager2 with the setter and helper names the call
 * managers use. setAudioEnabled switches the microphone and the speaker together;
 * startStreamMonitor starts the sound-level monitor the room's events report on.
 */
package com.garrovia.chat.common.manager.vga

import android.view.TextureView
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.TTZegoEventListener

class ZegoEngineManager : ZegoEngineManager2() {

    @JvmName("assignFaceunityManager")
    fun setFaceunityManager(manager: FaceunityManager?) {
        faceunityManager = manager
    }

    @JvmName("assignEventListener")
    fun setEventListener(listener: TTZegoEventListener?) {
        eventListener = listener
    }

    @JvmName("assignStreamId")
    fun setStreamId(id: String?) {
        streamId = id
    }

    fun updatePreviewView(view: TextureView) = updatePreview(view)

    fun startStreamMonitor(streamId: String?, extraInfo: String?) = startSoundLevelMonitor()

    fun setAudioEnabled(enable: Boolean) {
        setMicrophoneMuted(!enable)
        setSpeakerMuted(!enable)
    }
}
