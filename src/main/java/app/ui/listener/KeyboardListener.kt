/*
 * Callback contract for keyboard changes, carrying whether the keyboard is open and a height.
 */
package app.ui.listener

interface KeyboardListener {
    fun onKeyboardChange(isOpen: Boolean, height: Int)
}
