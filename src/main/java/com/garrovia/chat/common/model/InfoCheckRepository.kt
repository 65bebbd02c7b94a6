/*
 * Sends text info and its type to the group API's checkInfo endpoint inside BaseRepository's
 * executeHttp. Callers get back an ApiResponse carrying an EditInfoBean and must call it from a
 * coroutine.
 */
package com.garrovia.chat.common.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.EditInfoBean

class InfoCheckRepository : BaseRepository() {
    suspend fun checkInfo(info: String, type: Int): ApiResponse<EditInfoBean> {
        return executeHttp {
            val request = BaseRequest(type = type, info = info)
            ServiceLocator.instance.getGroupApiAlt().checkInfo(request)
        }
    }
}
