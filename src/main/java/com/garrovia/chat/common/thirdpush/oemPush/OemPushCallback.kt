/*
 * Registration callback for the OPPO (Heytap) push service. A successful registration (code 0)
 * hands the register id to PushTokenManager, which reports it when it changed, as the Xiaomi
 * receiver does; other codes are only logged.
 */
package com.garrovia.chat.common.thirdpush.oemPush

import android.content.Context
import android.util.Log
import com.heytap.msp.push.callback.ICallBackResultService
import push.PushTokenManager

class OemPushCallback : ICallBackResultService {
    /** The application context registerPush hands over before registering. */
    private var appContext: Context? = null

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }

    override fun onRegister(responseCode: Int, registerID: String?) {
        Log.i("push", "oppo register code $responseCode")
        if (responseCode == 0) {
            PushTokenManager.getInstance().pushToken = registerID
            PushTokenManager.getInstance().refreshWhenTokenChanged()
        }
    }
}
