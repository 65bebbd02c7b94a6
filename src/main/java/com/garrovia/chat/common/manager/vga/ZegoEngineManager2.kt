/*
 * Wraps one Zego Express engine for a chat room. setupEngine must run first: it reuses or creates
 * the shared engine, attaches the single event handler, applies audio processing, and writes retry
 * timeouts. Until then `engine` is null, and every wrapper quietly does nothing. The engine's
 * room, publish and stream events are turned into `eventListener` callbacks and the
 * `onRoomStreamChanged` hook for subclasses. loginRoom stores `roomId`, which logout later reads,
 * and destroy uses `streamId` to stop playback.
 */
package com.garrovia.chat.common.manager.vga

import android.view.TextureView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.TTZegoEventListener
import com.garrovia.chat.common.util.AppConfig
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import java.util.ArrayList
import org.json.JSONObject

/**
 * Zego 引擎管理器
 */
open class ZegoEngineManager2 {
    /**
     * Stays null until setupEngine assigns it, so every method below calls it through `?.` and
     * becomes a no-op before setup.
     */
    private var engine: ZegoExpressEngine? = null
    /**
     * Written only by loginRoom and read by logout, so logout always targets the room from the
     * most recent login.
     */
    var roomId: String = ""
    /**
     * Receives the callbacks that the handler from registerEventHandler maps from engine events. A
     * null listener means those events are only reported to TTMonitor.
     */
    open var eventListener: TTZegoEventListener? = null

    // 当前拉流 streamId
    var streamId: String? = null

    companion object {
        /**
         * The process-wide manager that StartUp warms up: its init() sets up the shared engine at
         * start-up, so the first call room finds it ready.
         */
        val singleHolder by lazy { ZegoEngineManager2() }

        /**
         * 创建引擎
         */
        fun createEngine2(): ZegoExpressEngine {
            // Builds the profile from the numeric app ID and secret in AppConfig, with the
            // application context and the GENERAL scenario.
            val profile = ZegoEngineProfile().apply {
                appID = AppConfig.getCurrentNumericAppId()
                appSign = AppConfig.getCurrentAppSecret()
                scenario = ZegoScenario.GENERAL
                application = BaseApplication.instance
            }
            // No handler is passed at creation. registerEventHandler attaches one right after
            // setupEngine gets the engine.
            return ZegoExpressEngine.createEngine(profile, null)
        }

        /**
         * Only logs the login result. Login failures reach the listener through onRoomStateUpdate
         * instead.
         */
        private fun onLoginRoomResult(code: Int, data: JSONObject?) {
            TTMonitor.report(TTMonitorLogType.room, "loginRoom code：$code, data：$data")
        }

        private fun onLogoutRoomResult(code: Int, data: JSONObject?) {
            TTMonitor.report(TTMonitorLogType.room, "logoutRoom code：$code, data：$data")
        }
    }

    /**
     * Used only when setupEngine runs with `isRaised = true`. It must be assigned before that
     * call, or beauty processing is not installed.
     */
    var faceunityManager: FaceunityManager? = null

    /** Sets up the engine without beauty processing; StartUp runs it on singleHolder. */
    fun init() = setupEngine()

    /**
     * 设置引擎的配置
     */
    open fun setupEngine(isRaised: Boolean = false) {
        // getEngine returns an existing engine, so repeated setup does not create a second one. It
        // does replace that engine's event handler with this instance's.
        engine = ZegoExpressEngine.getEngine() ?: createEngine2()
        registerEventHandler()
        engine?.let {
            //1、设置开启美颜
            if (isRaised) {
                faceunityManager?.initZegoProcessing(it)
            }
            //2、设置采集音量
            it.setCaptureVolume(100)
            //3、开启回音消除
            it.enableAEC(true)
            //4、启用耳机模式下的回音消除
            it.enableHeadphoneAEC(true)
            //5、设置声学回音消除模式
            it.setAECMode(ZegoAECMode.MEDIUM)
            //6、启用自动增益控制
            it.enableAGC(true)
            //7、开启噪声抑制
            it.enableANS(true)
            //8、启用瞬态噪音抑制。键盘声、敲桌声等
            it.enableTransientANS(true)
            //9、设置噪声抑制模式
            it.setANSMode(ZegoANSMode.SOFT)
            //10、设置音视频路由到扬声器
            it.setAudioRouteToSpeaker(true)
        }
        // The timeout is written as a string because `advancedConfig` maps strings to strings. For
        // example, a cached `zegoTimeoutDuration` of 30 gives "30", while a value of 0 or a
        // missing cached config keeps "15". The same number of seconds is used for both room login
        // and playback retry.
        val config = ZegoEngineConfig()
        //默认 15
        var timeoutDuration = "15"
        val appConfig = CommonConfigManager.cachedAppConfig
        if (appConfig != null && appConfig.zegoTimeoutDuration > 0) {
            timeoutDuration = appConfig.zegoTimeoutDuration.toString()
        }
        //设置登录房间超时时间：秒
        config.advancedConfig["room_retry_time"] = timeoutDuration
        //设置拉流重试时间：秒
        config.advancedConfig["av_retry_time"] = timeoutDuration
        ZegoExpressEngine.setEngineConfig(config)
    }

    /**
     * 设置声浪监听
     * [interval] 监听间隔，单位毫秒
     */
    open fun startSoundLevelMonitor(interval: Int = 2000) {
        // The interval is in milliseconds, with 2000 as the default.
        engine?.startSoundLevelMonitor(interval)
    }

    open fun stopPlayingStream(streamID: String?) {
        // A null ID is skipped, so destroy can pass an unset `streamId` without effect.
        if (streamID != null)
            engine?.stopPlayingStream(streamID ?: "")
    }

    /**
     * 停止预览
     */
    open fun stopPreview(channel: ZegoPublishChannel = ZegoPublishChannel.MAIN) {
        engine?.stopPreview(channel)
    }

    /**
     * 开始播放
     * [streamID] 播放的流 id
     * [view] 播放界面
     * [extraInfo] 额外信息
     */
    open fun startPlayingStream(streamID: String?, view: TextureView? = null, extraInfo: String? = null) {
        // Without a view the canvas stays null and the stream is played without being bound to any
        // view. ASPECT_FILL keeps the aspect ratio and crops whatever overflows the view.
        // `extraInfo` is accepted but not passed on.
        var canvas: ZegoCanvas? = null
        if (view != null) {
            canvas = ZegoCanvas(view).apply {
                viewMode = ZegoViewMode.ASPECT_FILL
            }
        }
        engine?.startPlayingStream(streamID, canvas)
    }

    /**
     * 开始预览
     * [view] 播放界面
     */
    open fun startPreview(view: TextureView, channel: ZegoPublishChannel = ZegoPublishChannel.MAIN) {
        val canvas = ZegoCanvas(view).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
        }
        engine?.startPreview(canvas, channel)
    }

    /**
     * 开始推流
     * [streamID] 推流的 ID
     * [url] 自定义推流 CDN 地址
     */
    open fun startPublishing(
        streamID: String?,
        channel: ZegoPublishChannel = ZegoPublishChannel.MAIN,
        url: String? = null,
    ) {
        //有地址时开启直推 CDN
        if (url != null) {
            // Direct CDN publishing is switched on before publishing starts. With a null url the
            // CDN setting is left unchanged here; stopPublishing is what turns it off.
            val cdnConfig = ZegoCDNConfig()
            cdnConfig.url = url
            engine?.enablePublishDirectToCDN(true, cdnConfig)
        }
        engine?.startPublishingStream(streamID, channel)
    }

    /**
     * 停止推流
     */
    open fun stopPublishing() {
        // Publishing stops first, then direct CDN is switched off with an empty config. This way a
        // later startPublishing without a url does not inherit the earlier CDN target.
        engine?.stopPublishingStream()
        //关闭直推 CDN
        engine?.enablePublishDirectToCDN(false, ZegoCDNConfig())
    }

    /**
     * 切换预览
     * [view] 播放界面
     */
    open fun updatePreview(view: TextureView, channel: ZegoPublishChannel = ZegoPublishChannel.MAIN) {
        val canvas = ZegoCanvas(view).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
        }
        // Calling startPreview again with a new canvas moves the running preview onto the new
        // view.
        engine?.startPreview(canvas, channel)
    }

    /**
     * 更新拉流画面
     */
    open fun updatePlayingView(streamID: String, view: TextureView? = null, extraInfo: String? = null) {
        // Re-issues startPlayingStream with the same ID so playback is rebound to the new view, or
        // to no view if `view` is null.
        startPlayingStream(streamID, view, extraInfo)
    }

    /**
     * 重置
     */
    open fun reset() {
    }

    /**
     * 销毁释放
     */
    open fun destroy() {
        //停止预览
        stopPreview()
        //停止推流
        stopPublishing()
        //停止拉流
        stopPlayingStream(streamId)
        // 释放 EventHandler
        engine?.setEventHandler(null)
        //退出房间
        logout()
        //清除自定义视频处理 handler
        engine?.setCustomVideoProcessHandler(null)
    }

    /**
     * 设置声音输出设备路由是否到扬声器。
     * true：到扬声器
     * false：到听筒
     */
    open fun setSpeakerRouteEnabled(isEnabled: Boolean) {
        engine?.setAudioRouteToSpeaker(isEnabled)
    }

    /**
     * 设置是否使用前置摄像头，
     * true：前置
     * false：后置
     */
    open fun setFrontCameraEnabled(isEnabled: Boolean) {
        engine?.useFrontCamera(isEnabled)
    }

    /**
     * 设置是否启用摄像头
     */
    open fun setCameraEnabled(isEnabled: Boolean) {
        engine?.enableCamera(isEnabled)
    }

    /**
     * 开启或者关闭麦克风
     * [isMute] 是否静音
     */
    open fun setMicrophoneMuted(isMute: Boolean) {
        engine?.muteMicrophone(isMute)
    }

    /**
     * 设置音量
     */
    open fun setPlayVolume(streamID: String?, volume: Int) {
        engine?.setPlayVolume(streamID, volume)
    }

    /**
     * 开启或者关闭扬声器
     * [isMute] 是否静音
     */
    open fun setSpeakerMuted(isMute: Boolean) {
        engine?.muteSpeaker(isMute)
    }

    /**
     * 是否开启预览播放
     */
    open fun setPreviewEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            engine?.startPreview()
        } else {
            engine?.stopPreview()
        }
    }

    /**
     * 设置虚拟图片
     */
    open fun setDummyCaptureImagePath(filePath: String, channel: ZegoPublishChannel) {
        engine?.setDummyCaptureImagePath(filePath, channel)
    }

    /**
     * 房间流更新，供子类处理
     */
    open fun onRoomStreamChanged(
        roomID: String?,
        updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?,
        data: JSONObject?,
    ) {
        // 空实现
    }

    /**
     * 登录房间
     * [roomId] 房间 ID
     * [userId] 用户 ID
     *
     */
    open fun loginRoom(roomId: String, userId: String?) {
        // Stored before the engine call, so logout uses this ID even when the engine is null.
        this.roomId = roomId
        val user = ZegoUser(userId)
        // No room config is passed. The result callback only logs, and success is signalled later
        // through onRoomStateUpdate with CONNECTED.
        engine?.loginRoom(roomId, user, null) { code, data -> onLoginRoomResult(code, data) }
    }

    /**
     * 退出房间
     */
    open fun logout() {
        // The result is only logged. destroy calls this after clearing the event handler, so any
        // room state changes caused by logging out are not forwarded to `eventListener`.
        engine?.logoutRoom(roomId) { code, data -> onLogoutRoomResult(code, data) }
    }

    /**
     * 释放
     */
    open fun release() {
        // Same as destroy. The engine reference is kept, so a later setupEngine can set it up
        // again.
        destroy()
    }

    private fun registerEventHandler() {
        // The anonymous handler keeps a reference to this manager, because it reads
        // `eventListener` and calls `onRoomStreamChanged`. destroy clears it with a null handler.
        engine?.setEventHandler(object : IZegoEventHandler() {
            override fun onPublisherStateUpdate(
                streamID: String?,
                state: ZegoPublisherState?,
                errorCode: Int,
                `object`: JSONObject?,
            ) {
                TTMonitor.report(TTMonitorLogType.room, "zego onPublisherStateUpdate state:${state?.value()}")
                // Any non-zero code is reported as a publish failure, whatever the publisher
                // state.
                if (errorCode != 0) {
                    eventListener?.onPublishFailed(errorCode)
                }
            }

            override fun onRoomStateUpdate(
                roomID: String?,
                state: ZegoRoomState?,
                errorCode: Int,
                `object`: JSONObject?,
            ) {
                TTMonitor.report(TTMonitorLogType.room, "zego onRoomStateUpdate state:${state}")
                // CONNECTED calls onRoomLoginSuccess only with code 0, while CONNECTING and
                // DISCONNECTED call their listener methods only with a non-zero code. Any other
                // state adds nothing here.
                when (state) {
                    ZegoRoomState.CONNECTED -> {
                        if (errorCode == 0) {
                            eventListener?.onRoomLoginSuccess()
                        }
                    }

                    ZegoRoomState.CONNECTING -> {
                        if (errorCode != 0) {
                            eventListener?.onRoomConnecting(errorCode)
                        }
                    }

                    ZegoRoomState.DISCONNECTED -> {
                        if (errorCode != 0) {
                            eventListener?.onRoomDisconnected(errorCode)
                        }
                    }


                    else -> {}
                }
                // This check runs after the `when` for every state. For example, DISCONNECTED with
                // a non-zero code fires onRoomDisconnected and then onLoginRoomFailed, so the
                // listener receives two calls for one event.
                if (errorCode != 0) {
                    eventListener?.onLoginRoomFailed(errorCode)
                }
            }

            override fun onRoomStreamUpdate(
                roomID: String?,
                type: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                `object`: JSONObject?,
            ) {
                TTMonitor.report(TTMonitorLogType.room, "zego onRoomStreamUpdate state:${type?.value()}")
                // The listener is called first, then the subclass hook, both with identical
                // arguments, including null lists.
                eventListener?.onRoomStreamUpdate(roomID, type, streamList, `object`)
                this@ZegoEngineManager2.onRoomStreamChanged(roomID, type, streamList, `object`)
            }

        })
    }
}
