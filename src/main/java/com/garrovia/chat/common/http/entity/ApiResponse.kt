/*
 * Base reply holding nullable data, code and message, which the subclasses override.
 */
package com.garrovia.chat.common.http.entity

open class ApiResponse<T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val msg: String? = null
) {
    /**
     * True only when code is 200, so a null code counts as failure.
     */
    val isSuccess: Boolean
        get() {
            return code != null && code == HttpError.HTTP_SUCCESS.code
        }
}
