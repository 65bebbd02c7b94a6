/*
 * Receiver of the collectState DSL blocks, holding one optional lambda per result kind.
 */
package com.garrovia.chat.common.http.observer

import com.garrovia.chat.common.http.entity.ApiResponse

class ListenerBuilder<T> {
    var successListener: ((T) -> Unit)? = null
    var errorListener: ((Throwable) -> Unit)? = null
    var responseListener: ((ApiResponse<T>) -> Unit)? = null
    var failedListener: ((Int?, String?) -> Unit)? = null

    /**
     * Each registration replaces the previous one, so only the last lambda set for a kind is
     * called.
     */
    fun onResponse(action: (ApiResponse<T>) -> Unit) {
        responseListener = action
    }

    fun onError(action: (Throwable) -> Unit) {
        errorListener = action
    }

    fun onFailed(action: (Int?, String?) -> Unit) {
        failedListener = action
    }

    fun onSuccess(action: (T) -> Unit) {
        successListener = action
    }

    // The setter forms most screens call; the JVM names differ from the properties' own setters.
    @JvmName("successListenerOf")
    fun setSuccessListener(action: (T) -> Unit) = onSuccess(action)

    @JvmName("responseListenerOf")
    fun setResponseListener(action: (ApiResponse<T>) -> Unit) = onResponse(action)

    @JvmName("errorListenerOf")
    fun setErrorListener(action: (Throwable) -> Unit) = onError(action)

    @JvmName("failedListenerOf")
    fun setFailedListener(action: (Int?, String?) -> Unit) = onFailed(action)
}
