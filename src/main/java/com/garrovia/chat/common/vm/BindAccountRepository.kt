/*
 * Wraps chat API calls for Alipay authorization signing, third-party account binding, and Alipay
 * or bank unbinding, each run through the inherited executeHttp wrapper.
 */
package com.garrovia.chat.common.vm

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AliUnBindRequest
import com.garrovia.chat.common.net.entity.BankUnBindRequest
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.ThirdLoginRequest

class BindAccountRepository : BaseRepository() {
    suspend fun alipayLoginAuthSign() = executeHttp {
        ServiceLocator.instance.getChatApi().getAlipayAuthSign()
    }

    /**
     * Binding reuses the third-party login request, and userId is an empty string when the caller
     * omits it.
     */
    suspend fun thirdBind(code: String, type: Int, userId: String = ""): ApiResponse<MyDetailBean>? = executeHttp {
        ServiceLocator.instance.getChatApi().thirdLogin(ThirdLoginRequest(code, type, userId))
    }

    /**
     * Always sends AliUnBindRequest with the fixed value 5 and takes no caller input.
     */
    suspend fun unbindAli() = executeHttp { ServiceLocator.instance.getChatApi().unbindAli(AliUnBindRequest(5)) }

    suspend fun unbindBank(id: Int) = executeHttp { ServiceLocator.instance.getChatApi().unbindBank(BankUnBindRequest(id)) }
}
