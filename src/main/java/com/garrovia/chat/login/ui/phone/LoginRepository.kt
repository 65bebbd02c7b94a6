/*
 * Builds login and verification-code requests and sends them through ServiceLocator's user and
 * chat APIs, each wrapped in BaseRepository's executeHttp so every call returns an ApiResponse.
 * Every method reads a WatchManUtil token inside the executeHttp block and puts it in the
 * request's yidun_token field before calling the API. There are four entry points: fast login with a
 * token and carrier, account and password login, third-party login with an auth code, and sending
 * a phone code.
 */
package com.garrovia.chat.login.ui.phone

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.net.entity.ThirdLoginRequest
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

class LoginRepository : BaseRepository() {

    suspend fun loginByFast(token: String,carrier : String): ApiResponse<LoginResponse> {
        return executeHttp {
            val deviceToken = WatchManUtil.getWatchManToken()
            val request = BaseRequest(
                token = token,
                carrier = carrier,
                yidun_token = deviceToken
            )
            ServiceLocator.userApi.onekeyLogin(request)
        }
    }

    /**
     * passwordMd5 goes into the password field as given, with no hashing here, so callers must
     * pass the already digested value.
     */
    suspend fun loginByPassword(account: String, passwordMd5: String): ApiResponse<LoginResponse> {
        return executeHttp {
            val deviceToken = WatchManUtil.getWatchManToken()
            val request = BaseRequest(
                account = account,
                password = passwordMd5,
                yidun_token = deviceToken,
            )
            ServiceLocator.userApi.login(request)
        }
    }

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

    /**
     * code is sent as code and userId as the request's userId field. type is forwarded
     * unchanged.
     */
    suspend fun thirdLogin(type: Int, code: String, userId: String = ""): ApiResponse<LoginResponse> {
        return executeHttp {
            val deviceToken = WatchManUtil.getWatchManToken()
            val request = ThirdLoginRequest(
                code = code,
                type = type,
                yidun_token = deviceToken,
                userId = userId
            )
            ServiceLocator.userApi.thirdLogin(request)
        }
    }
}
