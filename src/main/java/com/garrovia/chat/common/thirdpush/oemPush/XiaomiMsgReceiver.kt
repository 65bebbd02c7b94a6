/*
 * Receives Xiaomi push callbacks and mostly logs them. A notification tap with a non-empty "ext"
 * extra sends the whole message to the splash route under "key_message". A registration result
 * passes the received id to PushTokenManager and asks it to refresh.
 */
package com.garrovia.chat.common.thirdpush.oemPush

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.garrovia.chat.common.page.RouterHelper
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import push.PushTokenManager

class XiaomiMsgReceiver : PushMessageReceiver() {
    companion object {
        private val TAG = XiaomiMsgReceiver::class.java.simpleName
    }

    /**
     * Keeps the id from the last successful register command on this instance; null until one
     * arrives.
     */
    var regId: String? = null

    override fun onReceivePassThroughMessage(context: Context, miPushMessage: MiPushMessage) {
        Log.d(TAG, "onReceivePassThroughMessage is called. ")
    }

    override fun onNotificationMessageArrived(context: Context, miPushMessage: MiPushMessage) {
        Log.d(TAG, "onNotificationMessageArrived is called. ")
    }

    override fun onNotificationMessageClicked(context: Context, miPushMessage: MiPushMessage) {
        Log.d(TAG, "onNotificationMessageClicked miPushMessage $miPushMessage")
        // TextUtils.isEmpty treats a missing "ext" entry (null) the same as an empty one, so both
        // only log a warning.
        if (TextUtils.isEmpty((miPushMessage.extra)["ext"])) {
            Log.w(TAG, "onNotificationMessageClicked: no extra data found")
        } else {
            RouterHelper.navigateWithCallback("/app/splash") {
                it.withSerializable("key_message", miPushMessage)
            }
        }
    }

    override fun onCommandResult(context: Context, miPushCommandMessage: MiPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage)
    }

    override fun onReceiveRegisterResult(context: Context, miPushCommandMessage: MiPushCommandMessage) {
        Log.d(TAG, "onReceiveRegisterResult is called. $miPushCommandMessage")
        val command: String? = miPushCommandMessage.command
        val arguments = miPushCommandMessage.commandArguments
        // Takes the first argument only when the list is non-null and non-empty, else null.
        val cmdArg1 =
            if (arguments != null && arguments.isNotEmpty()) arguments[0] else null
        Log.d(
            TAG,
            "cmd: $command | arg: $cmdArg1 | result: ${miPushCommandMessage.resultCode} | reason: ${miPushCommandMessage.reason}"
        )
        if ("register" == command) {
            // Only a register command with resultCode 0 updates regId.
            if (miPushCommandMessage.resultCode == (0).toLong()) {
                regId = cmdArg1
            }
        }
        Log.d(TAG, "regId: $regId")
        // The token is written on every result: after a failure it is whatever regId already held,
        // which is null if this instance never saw a success.
        PushTokenManager.getInstance().pushToken = regId
        PushTokenManager.getInstance().refreshWhenTokenChanged()
    }
}
