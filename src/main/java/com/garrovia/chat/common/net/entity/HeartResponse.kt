/*
 * Immutable response holding one required, non-null gift string.
 */
package com.garrovia.chat.common.net.entity

data class HeartResponse(val gift: String)
