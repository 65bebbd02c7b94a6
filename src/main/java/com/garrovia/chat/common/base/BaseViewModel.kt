/*
 * Gives view models ways to run a request returning ApiResponse in viewModelScope. The plain
 * launch overloads hand the request to launchRequest. launchWithLoading wraps the request in a
 * one-item flow and posts a loading flag around it.
 */
package com.garrovia.chat.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.Job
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
