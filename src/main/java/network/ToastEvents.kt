/*
 * Posts a toast message string to the LiveEventBus channel keyed by SHOW_TOAST_KEY, for observers
 * of that key.
 */
package network

import com.jeremyliao.liveeventbus.LiveEventBus

object ToastEvents {
    const val SHOW_TOAST_KEY = "show_toast"
    const val LOADING_STATE_KEY = "loading_state"

    fun showToast(msg:String) {
        LiveEventBus.get<String>(SHOW_TOAST_KEY)
            .post(msg)
    }
}
