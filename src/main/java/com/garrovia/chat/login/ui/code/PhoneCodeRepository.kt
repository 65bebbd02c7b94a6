/*
 * Sends, checks and uses phone verification codes (send, login send, verify, phone login, bind) as
 * suspend calls; each builds a request body, calls ServiceLocator's chat or user API, and lets
 * BaseRepository.executeHttp wrap the result as an ApiResponse. Only the send and login requests
 * carry a WatchMan token.
 */
package com.garrovia.chat.login.ui.code

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.BindPhoneRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.util.WatchManUtil

class PhoneCodeRepository: BaseRepository() {
    suspend  fun sendPhoneCode(type:Int,phone:String): ApiResponse<CodeResponse> = executeHttp {
        // the WatchMan token is fetched before the API instance is obtained
        val request = PhoneCodeRequest(type,phone, WatchManUtil.getWatchManToken())
        ServiceLocator.getChatApi().sendPhoneCode(request)
    }

    suspend  fun sendPhoneCodeByLogin(phone:String): ApiResponse<CodeResponse> = executeHttp {
        // Unlike sendPhoneCode, the type is fixed at 1 and the login-specific endpoint is called.
        val request = PhoneCodeRequest( 1,phone, WatchManUtil.getWatchManToken())
        ServiceLocator.getChatApi().sendPhoneCodeByLogin(request)
    }

    suspend  fun verifyCode(code:String,type: Int) = executeHttp {
        // Only type and code are set; other BaseRequest fields keep their defaults.
        ServiceLocator.getChatApi().verifyCode(BaseRequest(
            type = type,
            code = code
        ))
    }

    suspend  fun loginByPhone(phone: String, code: String): ApiResponse<LoginResponse> = executeHttp {
        // The WatchMan token travels in yidun_token here, and the user API is used instead of the chat
        // API.
        val request = BaseRequest(
                phone = phone,
                code = code,
                yidun_token = WatchManUtil.getWatchManToken()
            )
        ServiceLocator.getUserApi().phoneLogin(request)
    }
    //绑定手机号
    suspend  fun bindPhone( code:String,phone: String,) = executeHttp {
        // BindPhoneRequest takes the code first, then the phone, matching this function's
        // parameter order.
        ServiceLocator.getChatApi().bindPhone(BindPhoneRequest(code, phone))
    }

}
