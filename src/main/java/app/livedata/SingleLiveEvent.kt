/*
 * LiveData that delivers each set value once: setValue raises a shared pending flag, and each
 * registered observer is wrapped so that the first wrapper to run clears the flag and forwards the
 * value.
 */
package app.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @Description 程序运行中，一次性的消息，发布一次观察者接收一条消息
 */

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Shared by every wrapper from observe and observeForever, and stays true until some observer
     * consumes the value.
     */
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Only logs; the extra observer is still registered, and whichever wrapper runs first
        // takes each value.
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> { observeOnce(this, observer, it) })

    }

    override fun observeForever(observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        super.observeForever(Observer<T> { observeForeverOnce(this, observer, it) })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue, which calls active wrappers synchronously; in the reverse
        // order they would find false and drop the value.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * 发布一个 null 值。
     */
    @MainThread
    fun setNullValue() {
        value = null
    }

    companion object {
        const val TAG = "SingleLiveEvent"

        private fun <T> observeOnce(
            it: SingleLiveEvent<T>,
            observer: Observer<in T>,
            t: T
        ) {
            // 检查布尔值，仅当为 true 时才触发观察者，并将其设置为 false。
            if (it.pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }

        private fun <T> observeForeverOnce(
            it: SingleLiveEvent<T>,
            observer: Observer<in T>,
            t: T
        ) {
            if (it.pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

}
