/*
 * Passes the server's data, code and message up to ApiResponse, whose isSuccess judges the code.
 */
package com.garrovia.chat.common.http.entity

data class ApiFailedResponse<T>(
    override val data: T?,
    override val code: Int?,
    override val msg: String?
) : ApiResponse<T>(data, code, msg)
