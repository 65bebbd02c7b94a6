/*
 * Sends a request for an SMS code through one of two chatApi endpoints, each wrapped in
 * executeHttp. Both methods build the same PhoneCodeRequest, with the caller's type as type, and
 * take a fresh token from WatchManUtil. They differ only in which endpoint they call.
 */
package com.garrovia.chat.login.ui.verify

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.util.WatchManUtil

class PhoneVerifyRepository : BaseRepository() {

    suspend fun sendPhoneCode(
        phone : String,
        type : Int
    ) = executeHttp {
        val request = PhoneCodeRequest(
            type = type,
            phone = phone,
            yidun_token = WatchManUtil.getWatchManToken()
        )
        ServiceLocator.instance.chatApi.sendPhoneCode(request)
    }

    suspend fun sendPhoneCodeByLogin(
        phone: String,
        type: Int
    ) = executeHttp {
        val request = PhoneCodeRequest(
            type = type,
            phone = phone,
            yidun_token = WatchManUtil.getWatchManToken()
        )
        ServiceLocator.instance.chatApi.sendPhoneCodeByLogin(request)
    }
}
