/*
 * Wraps a given coroutine context as a scope that can be used as a Closeable, so closing it
 * cancels the context's job.
 */
package com.garrovia.chat.common.extension

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CancelableCoroutineScope(context: CoroutineContext) :
    Closeable, CoroutineScope {
        override val coroutineContext: CoroutineContext = context

        override fun close() {
            // Cancels every coroutine started in this scope, and the scope cannot start new work
            // after that.
            coroutineContext.cancel()
        }
    }
