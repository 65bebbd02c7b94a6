/*
 * Runs the audio-only call session on top of BaseVgaManager. A main-looper handler fires a
 * one-minute timeout for type 1 calls, and starting to publish cancels it. initSensorsAndWakeLock
 * must run before registerSensor, because the proximity sensor and the screen-off wake lock stay
 * null until then and every later call on them does nothing. While a stream exists, proximity
 * readings acquire or release that wake lock. reset tears all of this down and clears the shared
 * call state, but only when started is false.
 */
package com.garrovia.chat.common.manager.vga

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Log
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.im.AudioManager2

object AudioManager : BaseVgaManager(), SensorEventListener {
    /**
     * Used as the message what both when the timeout is sent and when it is removed, so all three
     * sites must agree on it.
     */
    val MSG_TIMEOUT = 1

    private class MainLooperHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A timeout that arrives after reset has cleared roomResponse is dropped without
                // effect.
                MSG_TIMEOUT -> if (roomResponse != null) {
                    handleCallTimeout()
                }
            }
        }
    }

    private val handler: Handler = MainLooperHandler()

    // 距离传感器
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null

    // 电源锁
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Starts at 0, becomes 1 on a near reading and 2 on a far one, so repeated readings of the
     * same kind never acquire or release the wake lock twice.
     */
    private var proximityState = 0

    @SuppressLint("InvalidWakeLockTag")
    fun initSensorsAndWakeLock() {
        sensorManager = BaseApplication.getInstance2().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        powerManager = BaseApplication.getInstance2().getSystemService(Context.POWER_SERVICE) as? PowerManager
        // This lock level turns the screen off while something is close to the sensor.
        wakeLock = powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "powerManager")
    }

    var streamId: String? = ""
    @get:JvmName("isSpeakerOnValue") @set:JvmName("setSpeakerOnValue")
    var isSpeakerOn: Boolean = false

    var isMicMuted: Boolean = false
    var isProximityEnabled: Boolean = true

    var isRecording = false

    fun reset() {
        // While started is true the whole teardown is skipped, so callers must clear started
        // first.
        if (!started) {
            AudioManager2.getInstance().release()
            // The isHeld check avoids releasing a lock that is not held, which the platform
            // rejects with an exception.
            if (wakeLock != null && wakeLock!!.isHeld) {
                wakeLock!!.release()
            }
            sensorManager?.unregisterListener(this)
            // A null token removes every pending message, including a queued timeout.
            handler.removeCallbacksAndMessages(null)
            zegoRoomManager?.destroy()
            isSpeakerOn = false
            callInfo = null
            roomResponse = null
            pushStreamId = null
            hasStream = false
            streamStartTime = 0L
            isMicMuted = false
            isProximityEnabled = true
            proximityState = 0
            callTimedOut = false
            UserManager.getInstance().payingIdSecond = null
            UserManager.getInstance().frozenFlag = false
        }
    }

    override val isVideoCall: Boolean
        get() = false

    @SuppressLint("WakelockTimeout")
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        // Readings that arrive before a stream exists are ignored and leave proximityState
        // unchanged.
        if (!hasStream) {
            return
        }
        val its: FloatArray? = event.values
        if (its != null && event.sensor.type == Sensor.TYPE_PROXIMITY) {
            // its[0]为0.0表示贴近距离感应器
            if (its[0] == 0.0f) {
                Log.e("SensorEvent", "贴近手机")
                if (proximityState != 1) {
                    proximityState = 1
                    if (wakeLock != null && !wakeLock!!.isHeld) {
                        // Acquired with no timeout, so it stays held until a far reading or reset
                        // releases it.
                        wakeLock!!.acquire()
                    }
                }
            } else {
                Log.e("SensorEvent", "远离手机")
                if (proximityState != 2) {
                    proximityState = 2
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
    }

    fun registerSensor() {
        sensorManager?.registerListener(
            this, proximitySensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun startPublishing(streamID: String) {
        super.startPublishing(streamID)
        // Once publishing starts, the pending unanswered-call timeout no longer applies.
        handler.removeMessages(MSG_TIMEOUT)
        zegoRoomManager?.startStreamMonitor(pushStreamId, null)
        zegoRoomManager?.setPlayVolume(pushStreamId, 100)
        setMicrophoneEnabled(false)
    }

    override fun onRoomCreated() {
        zegoRoomManager?.setCameraEnabled(false)
        // The camera is disabled before this check, even when no room response exists yet.
        roomResponse ?: return
        // Types 1 and 3 both update room user info, but only type 1 arms the 60000 ms timeout.
        if (callInfo?.type == 1 || callInfo?.type == 3) {
            if (callInfo?.type == 1) {
                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 60000L)
            }
            updateRoomUserInfo()
        }
    }

    fun showPayDialog() {
        // Only registers a callback; nothing shows until it fires, then nativePay 1 opens the
        // diamond dialog and any other value shows a toast and opens the recharge page.
        CommonConfigManager.instance.setRechargeListener {
            if (it.nativePay == 1) {
                BuyDiamondListDialog.show(2,
                    BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage,
                    BuyDiamondDialogType.AUDIO.type)
            } else {
                AppToast.show("钻石不足，请充值")
                WebManager.openWebPage(H5Url.getXtyRecharge())
            }
        }
    }
}
