/*
 * The app's one voice player and recorder: records voice messages into the chat audio folder,
 * plays voice clips from a path or address, and plays the looping call ring. One clip plays at a
 * time; starting another, or stop, ends the current one and reports false to its callback. A
 * callback overrides whichever of its methods it needs; each default hands on to the next, so the
 * one overridden is called once.
 */
package com.garrovia.chat.common.util.im

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.SystemClock
import com.garrovia.chat.common.base.BaseApplication
import java.io.File
import java.util.function.Supplier

class AudioManager2 private constructor() {

    interface PlayCallback {
        fun onResult(success: Boolean?) = onComplete(success)

        fun onComplete(success: Boolean?) = onPlayComplete(success)

        fun onPlayComplete(success: Boolean?) = onPlayFinished(success)

        fun onPlayFinished(success: Boolean?) {
        }
    }

    interface OnPlayListener : PlayCallback

    companion object {
        val instance: AudioManager2 by lazy { AudioManager2() }

        @JvmName("instanceOf")
        fun getInstance(): AudioManager2 = instance

        val manager: AudioManager2
            get() = instance

        val holder: Supplier<AudioManager2> = Supplier { instance }
    }

    private val context: Context
        get() = BaseApplication.instance

    private var player: MediaPlayer? = null
    private var playCallback: PlayCallback? = null
    private var preparing = false

    private var recorder: MediaRecorder? = null
    private var recordCallback: PlayCallback? = null
    private var recordPath: String? = null
    private var recordStart = 0L
    private var recordDuration = 0

    private var ringPlayer: MediaPlayer? = null

    /* ---------- recording ---------- */

    fun startRecord(callback: PlayCallback?) {
        stopPlay()
        stopRecord()
        val path = AudioPathManager.getAudioDir() + "record_" + System.currentTimeMillis() + ".m4a"
        recordCallback = callback
        var created: MediaRecorder? = null
        try {
            @Suppress("DEPRECATION")
            val r = MediaRecorder()
            created = r
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(path)
            r.prepare()
            r.start()
            recorder = r
            recordPath = path
            recordStart = SystemClock.elapsedRealtime()
            recordDuration = 0
        } catch (e: Exception) {
            runCatching { created?.release() }
            recorder = null
            recordPath = null
            recordCallback = null
            File(path).delete()
            callback?.onResult(false)
        }
    }

    /** Ends the recording; its callback gets true when a file was written. */
    fun stopRecord() {
        val r = recorder ?: return
        recorder = null
        recordDuration = ((SystemClock.elapsedRealtime() - recordStart) / 1000).toInt()
        val ok = runCatching { r.stop() }.isSuccess
        runCatching { r.release() }
        if (!ok) {
            recordPath?.let { File(it).delete() }
            recordPath = null
        }
        val cb = recordCallback
        recordCallback = null
        cb?.onResult(ok)
    }

    /** Seconds recorded: while recording, so far; after, the whole recording. */
    fun getRecordDuration(): Int =
        if (recorder != null) ((SystemClock.elapsedRealtime() - recordStart) / 1000).toInt() else recordDuration

    fun getDuration(): Int = getRecordDuration()

    fun getRecordPath(): String? = recordPath

    /** Hands the last recording's path over once; later calls get null until the next one. */
    fun consume(): String? {
        val path = recordPath
        recordPath = null
        return path
    }

    fun isBusy(): Boolean = recorder != null

    /* ---------- playing ---------- */

    fun play(path: String?, callback: PlayCallback?) {
        stopPlay()
        if (path.isNullOrEmpty()) {
            callback?.onResult(false)
            return
        }
        playCallback = callback
        val p = MediaPlayer()
        player = p
        try {
            p.setDataSource(path)
            p.setOnPreparedListener {
                preparing = false
                it.start()
            }
            p.setOnCompletionListener { finishPlay(true) }
            p.setOnErrorListener { _, _, _ ->
                finishPlay(false)
                true
            }
            preparing = true
            p.prepareAsync()
        } catch (e: Exception) {
            finishPlay(false)
        }
    }

    /** A raw resource is the call ring. */
    fun play(rawId: Int) = playRing(rawId)

    private fun finishPlay(success: Boolean) {
        val p = player
        player = null
        preparing = false
        p?.let {
            runCatching { it.stop() }
            runCatching { it.release() }
        }
        val cb = playCallback
        playCallback = null
        cb?.onResult(success)
    }

    fun isPlaying(): Boolean = runCatching { player?.isPlaying == true }.getOrDefault(false)

    fun isPreparing(): Boolean = player != null && preparing

    fun stop() {
        if (player != null) finishPlay(false)
    }

    fun stopPlay() = stop()

    fun stopPlaying() = stop()

    /* ---------- ring ---------- */

    fun playRing(rawId: Int) {
        stopRing()
        ringPlayer = runCatching {
            MediaPlayer.create(context, rawId)?.apply {
                isLooping = true
                start()
            }
        }.getOrNull()
    }

    fun playRingtone(rawId: Int) = playRing(rawId)

    fun stopRing() {
        val r = ringPlayer ?: return
        ringPlayer = null
        runCatching { r.stop() }
        runCatching { r.release() }
    }

    /* ---------- device ---------- */

    /** Whether the phone is in a call, when recording must not start. */
    fun isCall(): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return am.mode == AudioManager.MODE_IN_CALL || am.mode == AudioManager.MODE_IN_COMMUNICATION
    }

    fun setSpeakerphoneOn(on: Boolean) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        @Suppress("DEPRECATION")
        am.isSpeakerphoneOn = on
    }

    fun release() {
        stopRecord()
        stop()
        stopRing()
    }
}
