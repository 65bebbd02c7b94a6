/*
 * Immutable task record; amount is text and uri may be null.
 */
package com.garrovia.chat.common.net.entity

data class MessageTaskResponse(
        val id: Int,
        val title: String,
        val amount: String,
        val state: Int,
        val uri: String?
)
