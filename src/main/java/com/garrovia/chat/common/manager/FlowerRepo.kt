/*
 * Sends flowers to one or several users through the stats API, each call wrapped by the inherited
 * executeHttp into an ApiResponse carrying a BalanceBean.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BaseRequest
import app.service.ServiceLocator

class FlowerRepo : BaseRepository() {
    suspend fun batSendFlower(toUids: List<String>): ApiResponse<BalanceBean> {
        return executeHttp {
            // The list goes out in its Kotlin toString form, e.g. [a, b].
            ServiceLocator.getStatsApi().batchSendFlower(
                BaseRequest(toUids = toUids.toString())
            )
        }
    }

    suspend fun sendFlower(toUid: String): ApiResponse<BalanceBean> {
        return executeHttp {
            ServiceLocator.getStatsApi().sendFlower(BaseRequest(toUid = toUid))
        }
    }

}
