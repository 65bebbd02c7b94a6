/*
 * Logs byte progress for each put request it is attached to, without reporting progress back to
 * callers.
 */
package com.garrovia.chat.common.manager

import android.util.Log
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

object UploadProgressCallback : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
    }
}
