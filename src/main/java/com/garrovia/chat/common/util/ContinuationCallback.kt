/*
 * Bridges an IM SDK string callback to a coroutine continuation. It resumes with the value on
 * success, or with a RuntimeException carrying the SDK's error message on failure.
 */
package com.garrovia.chat.common.util

import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.Result
import kotlin.coroutines.Continuation

class ContinuationCallback constructor(private val continuation: Continuation<String>) :
    V2TIMValueCallback<String> {

    override fun onSuccess(s: String) {
        continuation.resumeWith(Result.Companion.success(s))
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        continuation.resumeWith(Result.Companion.failure(RuntimeException(errorMessage)))
    }
}
