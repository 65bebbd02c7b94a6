/*
 * Adapts a lambda to FocusListener; until a callback is set, onFocusChange does nothing, and a
 * later set replaces the earlier one.
 */
package app.ui.listener

import android.view.View

class FocusChangeHandler : FocusListener {
    private var focusCallback: ((View?, Boolean) -> Unit)? = null

    fun setFocusCallback(onFocusChange: (View?, Boolean) -> Unit) {
        focusCallback = onFocusChange
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        focusCallback?.invoke(view, hasFocus)
    }
}
