/*
 * Gives each View one coroutine scope, kept in its tag under R.id.view_scope. The scope is created
 * on first request with a SupervisorJob on the main dispatcher and closed when the view detaches
 * from its window. launchRequest runs a suspend API call in a given scope and calls start, result
 * and completion hooks around it.
 */
package com.garrovia.chat.common.extension

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.garrovia.chat.common.R
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

private const val TAG = "ViewScope"

private val KEY_VIEW_SCOPE = R.id.view_scope

@JvmName("getViewScopeKey")
fun getViewScopeKey(): Int = KEY_VIEW_SCOPE

@JvmName("getViewScope")
fun View.getViewScope(): CoroutineScope {
    // A stored scope is reused, so repeated calls on the same view share one scope until detach.
    // Any other tag value is logged and replaced.
    getTag(KEY_VIEW_SCOPE)?.let {
        if (it is CoroutineScope) {
            return it
        }
        Log.e(TAG, "check why the value of KEY_VIEW_SCOPE is ${it.javaClass.name}")
    }
    // SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate skips
    // redispatch when already on the main thread.
    val newScope = CancelableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    setTag(KEY_VIEW_SCOPE, newScope)
    if (!ViewCompat.isAttachedToWindow(this)) {
        Log.w(
            TAG,
            "Creating a CoroutineScope before ${this.javaClass.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window."
        )
    }
    // The scope is cancelled once the view leaves its window
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
        }

        override fun onViewDetachedFromWindow(view: View) {
            this@getViewScope.removeOnAttachStateChangeListener(this)
            // Clearing the tag before closing makes the next getViewScope call build a fresh scope
            // instead of returning the closed one.
            setTag(getViewScopeKey(), null)
            newScope.close()
        }
    })
    return newScope
}

fun <T> CoroutineScope.launchRequest(
    request: suspend () -> ApiResponse<T>,
    onSuccess: (ApiResponse<T>) -> Unit,
    start: () -> Unit = {},
    complete: () -> Unit = {}
) = launch {
    // The flow emits the single response. onStart runs start before the request, and onCompletion
    // runs complete afterwards, also when the request throws or the job is cancelled; a thrown
    // request is only printed.
    flow {
        emit(request.invoke())
    }
        .onStart { start() }
        .onCompletion { complete() }
        .catch { e -> e.printStackTrace() }
        .collect{
        onSuccess(it)
    }
}

/** The two-part form, so that a trailing lambda is the result callback. */
fun <T> CoroutineScope.launchRequest(
    request: suspend () -> ApiResponse<T>,
    onSuccess: (ApiResponse<T>) -> Unit
) = launchRequest(request, onSuccess, {}, {})

/*
 * The forms callers launch a request in with the scope as the first argument; each is
 * scope.launchRequest.
 */
@JvmName("launchRequestIn")
fun <T> launchRequest(
    scope: CoroutineScope,
    request: suspend () -> ApiResponse<T>,
    success: (ApiResponse<T>) -> Unit
) = scope.launchRequest(request, success)

fun <T> launchScoped(
    scope: CoroutineScope,
    request: suspend () -> ApiResponse<T>,
    success: (ApiResponse<T>) -> Unit
) = scope.launchRequest(request, success)

fun <T> requestInScope(
    scope: CoroutineScope,
    request: suspend () -> ApiResponse<T>,
    success: (ApiResponse<T>) -> Unit
) = scope.launchRequest(request, success)
