/*
 * Holds suspend network calls for logging out and for sending a phone verification code. Each call
 * is wrapped in executeHttp, which returns the ApiResponse.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

class Repository : BaseRepository() {
    /**
     * 退出登录
     */
    suspend fun logout(): ApiResponse<Any?> {
        return executeHttp {
            ServiceLocator.getChatApi().logout()
        }
    }

    suspend fun sendCode(type: Int, phone: String): ApiResponse<CodeResponse?> {
        return executeHttp {
            // A fresh WatchMan token is fetched for every code request and sent along with the
            // type and phone.
            val fnToken = WatchManUtil.getWatchManToken()
            val request = PhoneCodeRequest(type, phone, fnToken)
            ServiceLocator.getChatApi().sendCode(request)
        }
    }
}
