/*
 * Helpers that let callers consume API results from a shared flow through a listener DSL. Both
 * collect functions build a ListenerBuilder, apply the caller's block to it, then collect through
 * a CallbackObserver. The suspending version keeps collecting until its coroutine is cancelled.
 * The lifecycle version launches in the owner's scope and collects only while the lifecycle is at
 * least STARTED.
 */
package com.garrovia.chat.common.http.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

suspend fun <T> MutableSharedFlow<ApiResponse<T>>.collectState(listenerBuilder: ListenerBuilder<T>.() -> Unit) {
    val listener = ListenerBuilder<T>()
    listenerBuilder(listener)
    collect(CallbackObserver(listener))
}

fun <T> MutableSharedFlow<ApiResponse<T>>.collectStateWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    listenerBuilder: ListenerBuilder<T>.() -> Unit
) {
    val listener = ListenerBuilder<T>()
    listenerBuilder(listener)
    lifecycleOwner.lifecycleScope.launch {
        // Collection stops below STARTED and restarts on return, when the replayed latest value is
        // delivered again.
        flowWithLifecycle(lifecycleOwner.lifecycle)
            .collect(CallbackObserver(listener))
    }
}

fun <T> createSharedFlow(replay: Int = 1): MutableSharedFlow<ApiResponse<T>> {
    // DROP_OLDEST means emitters never suspend; a slow collector loses the oldest values instead.
    return MutableSharedFlow(
        replay = replay,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
