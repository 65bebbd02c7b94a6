/*
 * Timer task that reads one download's byte counts from DownloadManager on each run and reports
 * progress to the callback as a percentage from 0 to 100.
 */
package com.garrovia.chat.common.util

import android.app.DownloadManager
import android.app.DownloadManager.Query
import android.database.Cursor
import java.util.TimerTask

class ProgressTask(
    private val downloadManager: DownloadManager,
    private val query: Query,
    private val downloadId: Long,
    private val onProgress: (Float) -> Unit
): TimerTask() {

    override fun run() {
        // Any failure in a poll is swallowed so that an exception does not escape run() and stop
        // the Timer.
        try {
            val c: Cursor? = downloadManager.query(query.setFilterById(downloadId))
            c?.use {
                if (c.moveToFirst()) {
                    val bytesDownloaded = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytesTotal = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Nothing is reported while the total size is still unknown (not yet
                    // positive), which avoids dividing by zero; for example, 512 of 2048 bytes
                    // reports 25.0.
                    if (bytesTotal > 0) {
                        val progress = bytesDownloaded.toFloat() / bytesTotal
                        onProgress(progress * 100)
                    }
                }
            }
        }catch (_: Exception){}
    }
}
