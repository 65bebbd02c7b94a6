/*
 * Adapts a plain callback into a flow collector, so that launchWithLoading can collect straight
 * into resultCallback.
 */
package com.garrovia.chat.common.base

import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : ApiResponse收集器
 */
class ResponseCollector<T>(private val resultCallback: (ApiResponse<T>) -> Unit) : FlowCollector<ApiResponse<T>> {
    override suspend fun emit(value: ApiResponse<T>) {
        resultCallback(value)
    }
}
