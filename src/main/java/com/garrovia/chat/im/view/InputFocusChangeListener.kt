/*
 * Focus callback that refreshes the message adapter when focus is gained and does nothing when
 * focus is lost.
 */
package com.garrovia.chat.im.view

import android.view.View

/** 焦点变化：获焦时刷新消息列表。 */
internal class InputFocusChangeListener(private val f: MessageFragment) : (View?, Boolean) -> Unit {
    override fun invoke(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            f.refreshMessageAdapter()
        }
    }
}
