/*
 * Gives view models ways to run a request returning ApiResponse in viewModelScope. The plain
 * launch overloads, launchWithResult and the launchRequest member hand the request to
 * launchRequest. launchWithLoading wraps the request in a
 * one-item flow and posts a loading flag around it.
 */
package com.garrovia.chat.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.SingleLiveData

/**
 * @Description : 基类ViewModel
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Turns the LiveData form into the callback form by assigning each response to
     * stateLiveData.value, then delegates to the overload below.
     */
    fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        stateLiveData: SingleLiveData<T>,
        start: () -> Unit = {},
        complete: () -> Unit = {}
    ): Job = launch(
            requestBlock,
            resultCallback = {
                stateLiveData.value = it }, start, complete)

    fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        start: () -> Unit = {},
        complete: () -> Unit = {}
    ): Job = viewModelScope.launchRequest(requestBlock, resultCallback, start, complete)

    /**
     * The same request under the argument names callers give it (block, api or action for the
     * request; success or onSuccess for the callback). The leading vararg takes no value: it keeps
     * positional calls on the overload above.
     */
    fun <T> launch(
        vararg byName: Unit,
        block: (suspend () -> ApiResponse<T>)? = null,
        api: (suspend () -> ApiResponse<T>)? = null,
        action: (suspend () -> ApiResponse<T>)? = null,
        success: ((ApiResponse<T>) -> Unit)? = null,
        onSuccess: ((ApiResponse<T>) -> Unit)? = null
    ): Job = launch(block ?: api ?: action!!, success ?: onSuccess ?: {})

    /**
     * launch under the name most view models call it by: the request as block or request, the
     * callback as res or success (a trailing lambda lands in success).
     */
    fun <T> launchWithResult(
        block: (suspend () -> ApiResponse<T>)? = null,
        res: ((ApiResponse<T>) -> Unit)? = null,
        request: (suspend () -> ApiResponse<T>)? = null,
        success: ((ApiResponse<T>) -> Unit)? = null
    ): Job = launch(block ?: request!!, res ?: success ?: {})

    /** launchRequest in viewModelScope, for view models that call it without a scope. */
    fun <T> launchRequest(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit
    ): Job = viewModelScope.launchRequest(requestBlock, resultCallback)

    fun <T> launchWithLoading(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        start: () -> Unit = {},
        complete: () -> Unit = {}
    ) {
        // The job is not returned, so callers can stop this request only by clearing the view
        // model.
        viewModelScope.launch {
            flow { emit(requestBlock()) }
                .onStart {
                    start()
                    showLoading()
                }
                .onCompletion {
                    // onCompletion also runs on failure or cancellation, so the flag set in
                    // onStart is switched back off.
                    complete()
                    hideLoading()
                }
                .catch { e -> e.printStackTrace() }
                .collect(ResponseCollector(resultCallback))
        }
    }

    fun showLoading() {
        // Both loading methods post to the same "loading_state" key, true here and false in
        // hideLoading.
        LiveEventBus.get<Boolean>("loading_state").post(true)
    }

    fun hideLoading() {
        LiveEventBus.get<Boolean>("loading_state").post(false)
    }

}
