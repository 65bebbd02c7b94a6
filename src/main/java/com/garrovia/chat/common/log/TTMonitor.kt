/*
 * Keeps the Application passed to init so that onLogUploaded can show a toast. reportWithTag folds
 * the tag into the content as "tag || message" before calling report.
 */
package com.garrovia.chat.common.log

import android.app.Application
import android.widget.Toast

object TTMonitor {

    var application: Application? = null

    fun report(type: TTMonitorLogType, content: String) {
    }

    fun reportWithTag(type: TTMonitorLogType, tag: String, message: String) {
        report(type, "$tag || $message")
    }

    fun setUserId(userId: String) {

    }

    fun onLogUploaded(comment: String) {
        // Any exception from making or showing the toast is swallowed.
        runCatching {
            Toast.makeText(application, "日志上传成功", Toast.LENGTH_LONG).show()
        }
    }


    fun init(application: Application, appKey: String, appSecret: String, rsaPublicKey: String, channel: String, userId: String) {
        this.application = application
    }
}

/** The name one caller reports a monitor event by; hands on to TTMonitor.report. */
object MonitorLogger {
    fun log(type: TTMonitorLogType, content: String) = TTMonitor.report(type, content)
}
