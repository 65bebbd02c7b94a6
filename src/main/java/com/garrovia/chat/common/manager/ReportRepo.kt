/*
 * Sends a report through executeHttp, putting the type into adType and the target id into feedId
 * of a BaseRequest for the chat API.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import app.service.ServiceLocator

class ReportRepo : BaseRepository() {

    suspend fun report(targetId: String, type: Int): ApiResponse<Any> {
        return executeHttp {
            val request = BaseRequest(
                adType = type,
                feedId = targetId.toIntOrNull()
            )
            ServiceLocator.getChatApi().report(request)
        }
    }

}
