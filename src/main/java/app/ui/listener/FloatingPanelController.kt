/*
 * Contract for a floating panel that can be shown, placed against an anchor with given coordinates
 * and widths, and dismissed.
 */
package app.ui.listener

import app.ui.contract.ControlContract

interface FloatingPanelController {
    fun show()
    fun showAt(anchor : ControlContract?, animate: Boolean, locationLeft: Int, locationTop: Int, leftWidth: Int, rightWidth: Int)
    fun setAnchor(anchor : ControlContract?)
    fun dismiss()
}
