/*
 * Passes the fixed range-change notice (4, 1) to the message adapter when one exists.
 */
package com.garrovia.chat.im.view

/** 通知消息适配器更新。 */
internal class PanelAdapterUpdate(private val f: MessageFragment) {
    fun execute() {
        f.messageAdapter?.onRangeChanged(4, 1)
    }
}
