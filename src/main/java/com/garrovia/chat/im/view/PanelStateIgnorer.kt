/*
 * Singleton no-op callback that accepts a panel's visibility and size-change values and discards
 * all of them.
 */
package com.garrovia.chat.im.view

import app.ui.contract.ControlContract

/** 面板尺寸变化时不做处理。 */
internal object PanelStateIgnorer : (ControlContract?, Boolean, Int, Int, Int, Int) -> Unit {
    override fun invoke(
        panel: ControlContract?,
        visible: Boolean,
        previous: Int,
        current: Int,
        oldInput: Int,
        newInput: Int
    ) = Unit
}
