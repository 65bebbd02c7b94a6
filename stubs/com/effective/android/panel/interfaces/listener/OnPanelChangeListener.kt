/*
 * Stand-in for PanelSwitchHelper's OnPanelChangeListener and its DSL builder: told when the
 * keyboard opens, when everything closes, when a panel opens and what size it takes. Panels are
 * seen as app.ui.contract.ControlContract, the first commit's copy of the library's panel interface.
 */
package com.effective.android.panel.interfaces.listener

import app.ui.contract.ControlContract

interface OnPanelChangeListener {
    fun onKeyboard()
    fun onNone()
    fun onPanel(panel: ControlContract?)
    fun onPanelSizeChange(panel: ControlContract?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int)
}

class OnPanelChangeListenerBuilder : OnPanelChangeListener {
    private var keyboard: (() -> Unit)? = null
    private var none: (() -> Unit)? = null
    private var panel: ((ControlContract?) -> Unit)? = null
    private var panelSize: ((ControlContract?, Boolean, Int, Int, Int, Int) -> Unit)? = null

    fun onKeyboard(block: () -> Unit) { keyboard = block }

    fun onNone(block: () -> Unit) { none = block }

    fun onPanel(block: (ControlContract?) -> Unit) { panel = block }

    fun onPanelSizeChange(block: (ControlContract?, Boolean, Int, Int, Int, Int) -> Unit) { panelSize = block }

    override fun onKeyboard() { keyboard?.invoke() }

    override fun onNone() { none?.invoke() }

    override fun onPanel(panel: ControlContract?) { this.panel?.invoke(panel) }

    override fun onPanelSizeChange(panel: ControlContract?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {
        panelSize?.invoke(panel, portrait, oldWidth, oldHeight, width, height)
    }
}
