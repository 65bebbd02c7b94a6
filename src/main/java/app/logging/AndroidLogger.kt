/*
 * Default LogPrinter that forwards each level to the matching android.util.Log call.
 */
package app.logging

import android.util.Log

class AndroidLogger : LogPrinter {
    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * Message and throwable pass straight through to Log.e, and either one may be null.
     */
    override fun error(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
