/*
 * Sends the batch greeting for the users picked in the fast-heart popup.
 */
package com.garrovia.chat.common.dialog

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.FastHeartResponse

class FastHeartRepo : BaseRepository() {
    /**
     * All ids go out in one request as coverAnchorUid, with the call wrapped by executeHttp.
     */
    suspend fun fastHeart(list: List<String>): ApiResponse<FastHeartResponse> {
        return executeHttp {
            ServiceLocator.getGroupApi().sendBatchGreet(BaseRequest(coverAnchorUid = list))
        }
    }
}
