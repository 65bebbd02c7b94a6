/*
 * Pairs an integer status code with an optional match payload from a socket message.
 */
package com.garrovia.chat.common.net.entity

data class SocketIoBean<T>(
    val code: Int,
    val data: MatchSocketBean?
)
