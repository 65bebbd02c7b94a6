/*
 * Pairs a parent position with a clicked position inside it.
 */
package com.garrovia.chat.common.view.gift

data class LastClick(
    var parentPosition: Int,
    var clickPosition: Int,
)
