/*
 * Keyboard open/close listener of the chat screen's panel switcher; it logs each change, as the
 * panel callbacks beside it do.
 */
package com.garrovia.chat.im.view

import app.ui.listener.KeyboardListener
import com.garrovia.chat.common.log.AppLogger

internal class KeyboardStateListener : KeyboardListener {
    override fun onKeyboardChange(isOpen: Boolean, height: Int) {
        AppLogger.error("MessageFragment", "键盘 $isOpen : $height")
    }
}
