package com.garrovia.chat.common.net.entity

/**
 * socket.io
 */
data class SocketIoResponse(
    val code: Int,
    val data: SocketDataBean? = null
)
