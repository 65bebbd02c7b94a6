/*
 * Wraps the list of message income records from one response.
 */
package com.garrovia.chat.common.net.entity

data class MessageIncomeResponse(
    val list: List<MessageIncomeBean>
)
