/*
 * Sends a pre-call check request for a target user through the repository's executeHttp wrapper
 * and returns the wrapped API response.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.util.WatchManUtil
import app.service.ServiceLocator

class CallRepo : BaseRepository() {

    suspend fun checkBeforeCall(targetUid: String, type: Int = 1): ApiResponse<Any> {
        return executeHttp {
            // Besides the target and type, the request carries a token from WatchManUtil and a
            // fixed final argument of 1.
            ServiceLocator.getFileApi().checkBeforeCall(
                targetUid,
                type,
                WatchManUtil.getWatchManToken(),
                1
            )
        }
    }

}
