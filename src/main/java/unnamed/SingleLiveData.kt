/*
 * A MutableLiveData of ApiResponse where callers register listeners through a ListenerBuilder
 * instead of writing an observer. When isSingle is true, setValue raises the pending flag and each
 * wrapped observer clears it with a compare-and-set before dispatching. Only the first observer to
 * see a value acts on it, and a value delivered again later is skipped.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.observer.ListenerBuilder
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T>(val isSingle: Boolean = false) :
    MutableLiveData<ApiResponse<T>>() {

    // Set on every new value; in single mode the first delivery clears it
    private val pending = AtomicBoolean(false)

    fun observeWith(
        owner: LifecycleOwner,
        listenerBuilder: ListenerBuilder<T>.() -> Unit,
    ) {
        val builder = ListenerBuilder<T>().also(listenerBuilder)
        super.observe(owner, object : ApiResponseObserver<T>() {
            override fun onSuccess(data: T) {
                kotlin.runCatching { builder.successListener?.invoke(data) }
            }

            override fun onAnyResponse(api: ApiResponse<T>) {
                kotlin.runCatching { builder.responseListener?.invoke(api) }
            }

            override fun onError(e: Throwable) {
                kotlin.runCatching { builder.errorListener?.invoke(e) }
            }

            override fun onFailed(errorCode: Int?, errorMsg: String?) {
                kotlin.runCatching { builder.failedListener?.invoke(errorCode, errorMsg) }
            }

            override fun onChanged(apiResponse: ApiResponse<T>) {
                // Exceptions from dispatch or from any listener are caught and dropped here, so
                // they never reach LiveData.
                kotlin.runCatching {
                    if (isSingle) {
                        if (pending.compareAndSet(true, false)) {
                            super.onChanged(apiResponse)
                        }
                    } else {
                        super.onChanged(apiResponse)
                    }
                }
            }
        })
    }

    /** observeWith under the name most screens call it by. */
    fun observeState(owner: LifecycleOwner, listenerBuilder: ListenerBuilder<T>.() -> Unit) =
        observeWith(owner, listenerBuilder)

    override fun setValue(response: ApiResponse<T>?) {
        val wasPending = pending.get()
        kotlin.runCatching {
            // Raised before the super call because setValue dispatches to active observers
            // straight away, and they must find the flag set.
            pending.set(true)
            super.setValue(response)
        }.onFailure {
            pending.set(wasPending)
            throw it
        }
    }
}
