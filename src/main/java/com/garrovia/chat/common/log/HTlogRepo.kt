/*
 * Builds HTlogRequest bodies and posts them through ServiceLocator.chatApi.postLog inside
 * BaseRepository.executeHttp, returning its ApiResponse. push fills an event record with device,
 * channel, system and network details, while uploadLog sends a request that carries only the raw
 * log text.
 */
package com.garrovia.chat.common.log

import android.os.Build
import android.webkit.WebSettings
import app.service.ServiceLocator
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.net.entity.HTlogRequest
import com.garrovia.chat.common.util.NetworkUtil
import java.net.URLEncoder

class HTlogRepo : BaseRepository() {

    /**
     * Computed once, on first use, and then reused; it is URL-encoded as UTF-8 so the agent string
     * is sent as a single encoded value.
     */
    private val userAgent by lazy { URLEncoder.encode(WebSettings.getDefaultUserAgent(BaseApplication.instance), "utf-8") }

    suspend fun push(eventId: Int, code: String?, value: String?): ApiResponse<Any> =
        executeHttp {
            val request = HTlogRequest()
            // A missing push token is sent as an empty string.
            request.deviceToken = CommonConfigManager.getPushDeviceToken()?: ""
            request.model = Build.MODEL
            // Device identifiers are filled in only after the protocol is agreed; otherwise
            // device3 and device2 keep their HTlogRequest defaults.
            if (ChannelInfo.isAgreeProtocol()) {
                request.device3 = ChannelInfo.getDeviceId()?: ""
                request.device2 = ChannelInfo.umengDeviceId?: ""
            }

            request.eventId = eventId
            request.code = code
            request.value = value
            request.channel = ChannelInfo.channel
            request.osv = "1.0.2"
            request.sysV = Build.VERSION.RELEASE
            request.network = NetworkUtil.getNetworkType(BaseApplication.instance)
            request.tt_ua = userAgent

            ServiceLocator.chatApi.postLog(request)
        }

    suspend fun uploadLog(log: String): ApiResponse<Any>  {
        return executeHttp {
            val request = HTlogRequest()
            request.log = log
            ServiceLocator.chatApi.postLog(request)
        }
    }
}
