/*
 * Supplies device identifiers to the app. fetchOaid suspends until an OAID is available and reuses
 * the cached one when present. The token helpers read the device id from AntiFraudManager and can
 * write it into outgoing message data.
 */
package com.garrovia.chat.common.util

import android.app.Application
import com.netease.mobsec.WatchMan
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.net.entity.CloudCustomData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import oaid.OaidHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object WatchManUtil {

    suspend fun fetchOaid(): String {
        // The OAID SDK is queried only when nothing is cached. OaidCallback stores the result, so
        // later calls resume immediately.
        return suspendCoroutine { oaidCallback ->
            if(ChannelInfo.getOaid().isNullOrEmpty()){
                OaidHelper.requestOaid(BaseApplication.getInstance(), OaidCallback(continuation = oaidCallback))
            }else{
                oaidCallback.resume(ChannelInfo.getOaid() ?: "")
            }
        }
    }

    suspend fun setImYidunToken(scope: CoroutineScope,cloudCustomData: CloudCustomData){
        val config = CommonConfigManager.loadAppConfig(scope)
        // The token is attached only when the loaded config has IMIsYiDun equal to 1. A null
        // config leaves the data unchanged.
        if (config?.IMIsYiDun == 1) {
            cloudCustomData.yidun_token = getWatchManToken()
        }
    }

    fun init(context: Application) {
    }

    fun setSeniorCollectStatus(agree: Boolean){
        WatchMan.setSeniorCollectStatus(agree)
    }

    suspend fun getWatchManToken(): String?{
        return AntiFraudManager.getDeviceId()
    }

    /**
     * Blocks the calling thread until the suspending lookup returns.
     */
    @Throws(InterruptedException::class)
    fun getWatchManTokenByAwait(): String? = runBlocking {
        getWatchManToken()
    }
}
