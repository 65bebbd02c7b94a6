/*
 * Sends the password, already MD5-hashed by the dialog, in a BaseRequest to openTeenMode on the
 * group API from ServiceLocator. executeHttp wraps the call and returns an ApiResponse.
 */
package com.garrovia.chat.mine.ui.teenager.view

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest

/**
 * 开启青少年模式
 */
class OpenTeenagerRepository : BaseRepository() {

    suspend fun openTeenager(password: String): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.instance.getGroupApiAlt().openTeenMode(
                BaseRequest(password = password)
            )
        }
    }

}
