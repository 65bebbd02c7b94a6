/*
 * Wraps a payload as data with code 200, so isSuccess is true.
 */
package com.garrovia.chat.common.http.entity

data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(response, HttpError.HTTP_SUCCESS.code)
