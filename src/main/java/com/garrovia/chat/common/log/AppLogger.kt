/*
 * Writes to Logcat by joining the varargs with a comma after each item, so ("a", "b") becomes
 * "a,b,".
 */
package com.garrovia.chat.common.log

import android.util.Log
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.util.AppToast

/**
 * app自己的日志
 */
object AppLogger {

    @JvmStatic
    fun error(tag: String, vararg logs: String?) {
        // Error logs and toasts appear only when ChannelInfo.isGuanbao is true, while info always
        // logs.
        if (ChannelInfo.isGuanbao()) {
            val sb = StringBuilder()
            logs.map { log ->
                sb.append(log)
                sb.append(",")
            }
            Log.e(tag, sb.toString())
        }
    }

    @JvmStatic
    fun info(tag: String, vararg logs: String?) {
        val sb = StringBuilder()
        logs.map { log ->
            sb.append(log)
            sb.append(",")
        }
        Log.i(tag, sb.toString())
    }

    fun showToast(message: String?) {
        if (ChannelInfo.isGuanbao()) AppToast.show(message, 1)
    }
}
