/*
 * Backs HonorManager's network calls by running each chat API request inside executeHttp from
 * BaseRepository and returning its wrapped response.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

class HonorRepository : BaseRepository() {
    suspend fun sendCode(type: Int, phone: String): ApiResponse<CodeResponse> {
        return executeHttp {
            // A fresh WatchMan token is fetched for every code request and sent as yidun_token
            // together with the type and phone.
            val watchManToken = WatchManUtil.getWatchManToken()
            val request = PhoneCodeRequest(
                type = type,
                phone = phone,
                yidun_token = watchManToken
            )
            ServiceLocator.chatApi.sendPhoneCode(request)
        }
    }

    suspend fun logout(): ApiResponse<Any?>? {
        return executeHttp {
            ServiceLocator.chatApi.logout()
        }
    }
}
