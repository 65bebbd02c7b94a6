/*
 * Handles phone-number login: sendCode asks for a verification code, then loginByPhone submits the
 * phone with the received code. Both run through BaseRepository's executeHttp and return an
 * ApiResponse. Each reads a WatchManUtil token inside that block and sends it as yidun_token.
 */
package com.garrovia.chat.login.ui.phone

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

class PhoneLoginRepo : BaseRepository() {

    suspend fun loginByPhone(phone: String, code: String): ApiResponse<LoginResponse> {
        return executeHttp {
            val deviceToken = WatchManUtil.getWatchManToken()
            val request = BaseRequest(
                code = code,
                phone = phone,
                yidun_token = deviceToken
            )
            ServiceLocator.userApi.phoneLogin(request)
        }
    }

    /**
     * Builds the same PhoneCodeRequest, type 1, as LoginRepository.sendCode, so both repositories
     * send identical code requests.
     */
    suspend fun sendCode(phone: String): ApiResponse<CodeResponse> {
        return executeHttp {
            val deviceToken = WatchManUtil.getWatchManToken()
            val request = PhoneCodeRequest(
                type = 1,
                phone = phone,
                yidun_token = deviceToken
            )
            ServiceLocator.chatApi.sendPhoneCode(request)
        }
    }
}
