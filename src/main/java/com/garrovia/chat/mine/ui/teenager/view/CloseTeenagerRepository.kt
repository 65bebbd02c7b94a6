/*
 * Wraps the two network calls behind closing teenager mode. It submits the password to the group
 * API and requests a phone verification code from the chat API, both through
 * BaseRepository.executeHttp.
 */
package com.garrovia.chat.mine.ui.teenager.view

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import app.service.ServiceLocator

class CloseTeenagerRepository : BaseRepository() {

    /**
     * 关闭青少年密码
     */
    suspend fun closeTeenager(password: String): ApiResponse<Any> =
        executeHttp { ServiceLocator.instance.getGroupApiAlt().closeTeenMode(
            BaseRequest(password=password)) }

    /**
     * 发送验证码
     */
    suspend fun sendPhoneCode(): ApiResponse<CodeResponse> {
        return executeHttp {
            // Only the type (scene 4) is set here; every other PhoneCodeRequest field keeps its default value.
            val request = PhoneCodeRequest(type = 4)
            ServiceLocator.instance.getChatApi().sendPhoneCode(request)
        }
    }

}
