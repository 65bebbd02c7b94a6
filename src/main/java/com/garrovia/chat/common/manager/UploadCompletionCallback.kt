/*
 * Bridges the OSS SDK's completion callback to a suspended coroutine. Success resumes it with the
 * object key it was given. Failure logs the details and resumes it with an exception.
 */
package com.garrovia.chat.common.manager

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.garrovia.chat.common.log.HTlog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UploadCompletionCallback(
    private val watermarkUrl: String,
    private val continuation: Continuation<String>

) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * watermarkUrl holds the object key built by uploadToOss, not a full URL, and that key is what
     * callers receive.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        HTlog.uploadLog("OSS 上传成功 || 返回的地址" + watermarkUrl)
        Log.d("PutObject", "UploadSuccess")
        continuation.resume(watermarkUrl)
    }

    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
        clientExcepion?.printStackTrace()
        serviceException?.let {
            Log.e("ErrorCode", it.errorCode)
            Log.e("RequestId", it.requestId)
            Log.e("HostId", it.hostId)
            Log.e("RawMessage", it.rawMessage)
        }
        HTlog.uploadLog("OSS || request bucket ${request?.bucketName} uploadFilePath ${request?.uploadFilePath}|| " +
                " clientExcepion  ${clientExcepion?.message} .. ||" +
                " serviceException 失败  ErrorCode  ${serviceException?.errorCode} RawMessage ${serviceException?.rawMessage} requestId ${serviceException?.requestId}")
        // Prefers the client error, then the service error. If the SDK passes neither, a
        // NullPointerException still ends the suspension instead of leaving it waiting.
        continuation.resumeWithException(clientExcepion ?: serviceException ?: NullPointerException())
    }
}
