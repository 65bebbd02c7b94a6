/*
 * Carries a thrown exception; code stays null, so isSuccess is false.
 */
package com.garrovia.chat.common.http.entity

data class ApiErrorResponse<T>(val throwable: Throwable): ApiResponse<T>()
