/*
 * Unread counts on the mine page: new visitors.
 */
package com.garrovia.chat.common.net.entity

data class Unread(
    val visitor: Int = 0
)
