/*
 * Codes for a drag's first vertical direction; zero means not yet known.
 */
package com.garrovia.chat.common.view.player

object DragDirection {
    const val DIRECTION_UP = 1
    const val DIRECTION_DOWN = 2
}
