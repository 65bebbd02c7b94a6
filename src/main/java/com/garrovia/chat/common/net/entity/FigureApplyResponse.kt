/*
 * The review state of the user's figure photo.
 */
package com.garrovia.chat.common.net.entity

data class FigureApplyResponse(
    val status: Int = 0
)
