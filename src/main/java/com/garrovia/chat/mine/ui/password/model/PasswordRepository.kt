/*
 * Sends a new login password and its code to the server and returns the wrapped API response.
 */
package com.garrovia.chat.mine.ui.password.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest

/**
 * 密码repository
 *
 */
class PasswordRepository : BaseRepository() {

    suspend fun setPassword(password: String, code: String): ApiResponse<Any?> {
        // The API call runs inside executeHttp, whose result is returned as the ApiResponse.
        return executeHttp {
            ServiceLocator.groupApiAlt.setLoginPassword(
                BaseRequest(password = password, code = code)
            )
        }
    }
}
