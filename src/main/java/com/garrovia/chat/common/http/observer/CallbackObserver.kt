/*
 * Adapts BaseObserver to a ListenerBuilder by forwarding each callback to the lambda registered
 * for it; an event with no lambda set is ignored.
 */
package com.garrovia.chat.common.http.observer

import com.garrovia.chat.common.http.entity.ApiResponse

class CallbackObserver<T>(val listener: ListenerBuilder<T>) : BaseObserver<T>() {

    override fun onResponse(api: ApiResponse<T>) {
        listener.responseListener?.invoke(api)
    }

    override fun onError(e: Throwable) {
        listener.errorListener?.invoke(e)
    }

    override fun onFailed(errorCode: Int?, errorMsg: String?) {
        listener.failedListener?.invoke(errorCode, errorMsg)
    }

    override fun onSuccess(data: T) {
        listener.successListener?.invoke(data)
    }

}
