/*
 * Builds and tunes the Zego Express audio/video engine, logs users into rooms and uploads SDK
 * logs. createVideoZegoEngine fills a profile from AppConfig, turns on echo cancellation, gain
 * control and noise suppression, applies retry timeouts from the cached app config and keeps the
 * engine in zegoExpressEngine. loginRoom takes an engine from the caller. upLoadLog uploads logs
 * through the live engine, or creates a separate one just for the upload when none exists.
 */
package com.garrovia.chat.common.manager.zego

import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.util.AppConfig
import com.garrovia.chat.common.util.AppToast
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoUser

object ZegoEngineManager {
    /**
     * Null until createVideoZegoEngine runs, then holds the engine it created most recently;
     * upLoadLog never writes it.
     */
    var zegoExpressEngine: ZegoExpressEngine? = null

    /**
     * Destroy engine
     */
    private fun destroyEngineWithUpload() {
        val userManager = UserManager.instance
        // The engine is destroyed only when the user is neither muted nor frozen; otherwise it is
        // left alive.
        if (!userManager.isMutedFlag() && !userManager.isFrozenFlag()) {
            ZegoExpressEngine.destroyEngine(null)
        }
    }

    /**
     * 创建音视频的sdk
     */
    fun createVideoZegoEngine(): ZegoExpressEngine {
        val profile = ZegoEngineProfile()
        profile.appID = AppConfig.getCurrentNumericAppId()
        profile.appSign = AppConfig.getCurrentAppSecret()
        profile.scenario = ZegoScenario.GENERAL
        profile.application = BaseApplication.getApplication()
        val express = ZegoExpressEngine.createEngine(profile, null)
        express.enableAEC(true)
        express.enableHeadphoneAEC(true)
        express.setAECMode(ZegoAECMode.MEDIUM)
        express.enableAGC(true)
        express.enableANS(true)
        express.enableTransientANS(true)
        express.setANSMode(ZegoANSMode.SOFT)

        // 配置zego超时配置
        val commonConfig = CommonConfigManager.instance.getCachedAppConfig()
        // A positive zegoTimeoutDuration wins, e.g. 20 becomes "20"; a missing config or a value
        // of 0 or below falls back to "15".
        val timeout = if (commonConfig != null && commonConfig.zegoTimeoutDuration > 0) {
            commonConfig.zegoTimeoutDuration.toString()
        } else {
            "15" // 默认15
        }
        val engineConfig = ZegoEngineConfig()
        // The same timeout string feeds both the room retry and the audio/video retry keys.
        engineConfig.advancedConfig["room_retry_time"] = timeout
        engineConfig.advancedConfig["av_retry_time"] = timeout
        ZegoExpressEngine.setEngineConfig(engineConfig)

        zegoExpressEngine = express
        return express
    }

    /**
     * 登录
     */
    fun loginRoom(engine: ZegoExpressEngine, userId: String?, roomId: String) {
        // A null userId is passed to ZegoUser unchanged.
        engine.loginRoom(roomId, ZegoUser(userId))
        // Reported as soon as the call is issued; the login result is not checked here.
        TTMonitor.report(TTMonitorLogType.room, "loginRoom")
    }

    /**
     * 上报log
     */
    fun upLoadLog() {
        val profile = ZegoEngineProfile()
        profile.appID = AppConfig.getCurrentNumericAppId()
        profile.appSign = AppConfig.getCurrentAppSecret()
        profile.scenario = ZegoScenario.GENERAL
        profile.application = BaseApplication.getApplication()
        // Every error code, zero or not, ends in the same conditional destroy of an engine created here.
        val existing = ZegoExpressEngine.getEngine()
        (existing ?: ZegoExpressEngine.createEngine(profile, null)).uploadLog { errorCode ->
            if (errorCode == 0) {
                // Shown only once the upload callback reports success.
                AppToast.show("异常反馈成功")
                if (existing == null) destroyEngineWithUpload()
            } else {
                if (existing == null) destroyEngineWithUpload()
            }
        }
    }
}
