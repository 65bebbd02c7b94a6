/*
 * Runs a suspend request block and turns its result or exception into an ApiResponse. On success
 * the block's value is wrapped in ApiSuccessResponse. An ApiException is passed to
 * handlingApiExceptions and then becomes an ApiFailedResponse. Any other exception goes to
 * handleHttpError, which returns an ApiErrorResponse.
 */
package com.garrovia.chat.common.http.base

import com.garrovia.chat.common.http.entity.ApiErrorResponse
import com.garrovia.chat.common.http.entity.ApiFailedResponse
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.http.entity.handlingApiExceptions
import com.garrovia.chat.common.http.entity.handlingExceptions
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository() {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> executeHttp(
        deal1998: Boolean = true,
        showErrorMsg: Boolean = true,
        block: suspend () -> T,
    ): ApiResponse<T> {
        return try {
            ApiSuccessResponse(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    // The deal1998 and showErrorMsg flags are passed on unchanged, together with
                    // the exception's code and msg.
                    handlingApiExceptions(deal1998, showErrorMsg, e.code, e.msg)

                    // Both branches build the same response. With null data it is
                    // ApiFailedResponse(null, code, msg).
                    // The converter read e.data with the call's own type, so it is a T.
                    if (e.data != null) {
                        ApiFailedResponse(data = e.data as T?, code = e.code, msg = e.msg)
                    } else {
                        ApiFailedResponse(data = null, code = e.code, msg = e.msg)
                    }
                }

                else -> {
                    // Only showErrorMsg applies here. deal1998 affects API exceptions alone.
                    handleHttpError(showErrorMsg = showErrorMsg, e = e)
                }
            }
        }
    }

    /**
     * Shows the error through handlingExceptions only when showErrorMsg is true. Either way it
     * returns the throwable wrapped in ApiErrorResponse.
     */
    fun <T> handleHttpError(showErrorMsg: Boolean = true, e: Throwable): ApiErrorResponse<T> {
        if (showErrorMsg) handlingExceptions(e)
        return ApiErrorResponse(e)
    }
}
