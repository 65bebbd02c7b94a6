/*
 * Adapts a lambda to KeyboardListener; until a callback is set, onKeyboardChange does nothing, and
 * a later set replaces the earlier one.
 */
package app.ui.listener

class KeyboardChangeHandler : KeyboardListener {
    private var keyboardCallback: ((Boolean, Int) -> Unit)? = null

    fun setKeyboardCallback(onKeyboardChange: (Boolean, Int) -> Unit) {
        keyboardCallback = onKeyboardChange
    }

    override fun onKeyboardChange(isOpen: Boolean, height: Int) {
        keyboardCallback?.invoke(isOpen, height)
    }
}
