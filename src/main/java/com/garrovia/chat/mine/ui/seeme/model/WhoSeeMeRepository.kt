/*
 * Loads the visitor list and the VIP purchase data from ServiceLocator.chatApi. Each call runs
 * inside BaseRepository's executeHttp, and its result comes back as an ApiResponse.
 */
package com.garrovia.chat.mine.ui.seeme.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.WhoSeeMeResponse

class WhoSeeMeRepository: BaseRepository() {

    suspend fun getVisitor(lastId: Int? = null): ApiResponse<WhoSeeMeResponse> {

        // A null lastId becomes 0, so calling with no argument sends the same request as calling
        // with 0.
        val id = lastId?:0

        return executeHttp {
            ServiceLocator.chatApi.getVisitors( id )
        }
    }

    suspend fun getVip(): ApiResponse<BuyVipResponse> {
        return executeHttp {
            ServiceLocator.chatApi.buyVip()
        }
    }
}
