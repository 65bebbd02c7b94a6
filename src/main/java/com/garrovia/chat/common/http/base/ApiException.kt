/*
 * An IOException that carries a response payload, code and message. msg also becomes the exception
 * message.
 */
package com.garrovia.chat.common.http.base

import java.io.IOException

class ApiException(
    val data: Any?,
    val code: Int?,
     val msg: String?,
) : IOException(msg)
