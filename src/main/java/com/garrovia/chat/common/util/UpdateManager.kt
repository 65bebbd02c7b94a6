/*
 * Downloads an APK update through the system DownloadManager and opens the installer once it
 * finishes. downloadUpdate cancels the download id saved by a previous run and deletes the stale
 * file, then enqueues a new request one second later. The new id is saved, a Timer polls its
 * progress every 500 ms, and a receiver waits for the completion broadcast. The timer, task and
 * receiver are held in the companion object, so they are shared by every UpdateManager instance.
 */
package com.garrovia.chat.common.util

import android.app.Activity
import android.app.DownloadManager
import android.app.DownloadManager.Query
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.util.Timer
import java.util.TimerTask

class UpdateManager(val context: Activity) {

    fun downloadUpdate(
        versionName: String,
        url: String,
        progressCallback: (Float) -> Unit
    ) {
        try {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // A value of -1 means no earlier id was saved. Otherwise that entry is removed from
            // DownloadManager, which cancels it if it is still running.
            val prefDownloadId = MmkvUtil.getLong2("LAST_DOWNLOAD_ID", -1L)
            if (prefDownloadId != -1L) downloadManager.remove(prefDownloadId)

            // This is the same path that startDownload targets. For example, version 2.1.0 gives
            // <external files>/Download/app_2.1.0.apk.
            val file = File("${context.getExternalFilesDir(DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}app_$versionName.apk")

            if (file.exists()) {
                file.delete()
            }

            // The download is enqueued on the main looper one second after the removal and
            // deletion above have been issued.
            Handler(Looper.getMainLooper()).postDelayed({
                startDownload(url, this, versionName, downloadManager, progressCallback)
            }, 1000)
        }catch (_: Exception){}
    }

    /**
     * The receiver is kept in the shared companion field and listens for every download-complete
     * broadcast. Filtering by id happens inside onReceive.
     */
    fun registerCompletionReceiver(downloadId: Long) {
        receiver = UpdateBroadcastReceiver(downloadId)
        context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun startProgressPolling(
        downloadManager: DownloadManager,
        downloadId: Long,
        onProgress: (Float) -> Unit
    ) {
        try {
            val query = Query()
            // Any earlier poller is cancelled before a new Timer runs ProgressTask immediately and
            // then every 500 ms.
            timer?.cancel()
            timerTask?.cancel()
            timer = Timer()
            timerTask = ProgressTask(downloadManager, query, downloadId, onProgress)
            timer?.schedule(timerTask, 0, 500)
        }catch (_: Exception){}
    }

    /**
     * A receiver bound to one download id. It unregisters itself on the first broadcast it
     * receives and handles that broadcast only when the id matches.
     */
    class UpdateBroadcastReceiver(private val downloadId: Long) : BroadcastReceiver() {

        /**
         * Looks up the download's row, and only STATUS_SUCCESSFUL leads to installApk. Errors are
         * logged or swallowed, and the cursor is closed in every case.
         */
        fun handleComplete(context: Context, downloadId: Long){
            try {
                val query = Query()
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                query.setFilterById(downloadId)
                val cursor: Cursor? = downloadManager.query(query)
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            val downLoadFileUrl: String = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            // Converts the row's local URI into a plain filesystem path for
                            // installApk.
                            val filePath = Uri.parse(downLoadFileUrl).path!!

                            when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                                DownloadManager.STATUS_PAUSED -> {}
                                DownloadManager.STATUS_PENDING -> {}
                                DownloadManager.STATUS_RUNNING -> {}
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    installApk(context, filePath)
                                }
                                DownloadManager.STATUS_FAILED -> {}
                            }
                        }
                    } catch (e: Exception) {
                        Log.i("test","e:${e.message}")
                    } finally {
                        cursor.close()
                    }
                }
            }catch (_: Exception){}
        }

        override fun onReceive(context: Context, intent: Intent) {
            context.unregisterReceiver(this)
            Intent("android.intent.action.VIEW").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The id falls back to -1 when the extra is absent.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == this.downloadId) {
                handleComplete(context, downloadId)
            }
        }
    }

    /**
     * Shared state for the active receiver, the polling timer and its task, and a download flag.
     */
    companion object UpdateCompanion{
        var receiver: UpdateBroadcastReceiver? = null
        var timer: Timer? = null
        var timerTask: TimerTask? = null
        var isDownloading: Boolean = false

        /**
         * Places the file in the app's external Downloads directory as app_<versionName>.apk, the
         * path that downloadUpdate cleared. The notification stays visible while the download
         * runs.
         */
        private fun startDownload(
            url: String, manager: UpdateManager,
            versionName: String, downloadManager: DownloadManager,
            onProgress: (Float) -> Unit
        ) {
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                request.setDestinationInExternalFilesDir(
                    manager.context,
                    DIRECTORY_DOWNLOADS,
                    "app_${versionName}.apk"
                )
                request.setMimeType("application/vnd.android.package-archive")
                request.setAllowedOverRoaming(true)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                val downloadId = downloadManager.enqueue(request)
                // Saving the id lets the next downloadUpdate cancel this download. Polling and the
                // receiver both use this same id.
                MmkvUtil.putLong2("LAST_DOWNLOAD_ID", downloadId)
                manager.startProgressPolling(downloadManager, downloadId, onProgress)
                manager.registerCompletionReceiver(downloadId)
            }catch (_: Exception){}
        }

        fun installApk(context: Context, filePath: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val contentUri =
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        File(filePath)
                    )
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setDataAndType(
                    Uri.fromFile(File(filePath)),
                    "application/vnd.android.package-archive"
                )
            }
            context.startActivity(intent)
        }
    }
}
