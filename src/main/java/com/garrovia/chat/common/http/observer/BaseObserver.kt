/*
 * Turns each emitted ApiResponse into callbacks: first the one matching its subtype (success,
 * failed or error), then onResponse for every value. A value of none of the three subtypes only
 * reaches onResponse.
 */
package com.garrovia.chat.common.http.observer

import com.garrovia.chat.common.http.entity.ApiErrorResponse
import com.garrovia.chat.common.http.entity.ApiFailedResponse
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseObserver<T> : FlowCollector<ApiResponse<T>> {

    override suspend fun emit(value: ApiResponse<T>) {
        if (value is ApiSuccessResponse) {
            onSuccess(value.response)
        } else if (value is ApiFailedResponse) {
            onFailed(value.code, value.msg)
        } else if (value is ApiErrorResponse) {
            onError(value.throwable)
        }
        // onResponse receives a new plain ApiResponse rebuilt from data, code and msg, not the
        // subtype instance.
        onResponse(ApiResponse(value.data, value.code, value.msg))
    }

    abstract fun onResponse(api: ApiResponse<T>)

    abstract fun onError(e: Throwable)

    abstract fun onSuccess(data: T)

    abstract fun onFailed(errorCode: Int?, errorMsg: String?)
}
