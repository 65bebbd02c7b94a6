/*
 * Loads and saves the home screen's friend-making filter conditions through the home API, with
 * each suspend call wrapped by the inherited executeHttp into an ApiResponse.
 */
package com.garrovia.chat.home.ui.filter.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.HomeFilterBean

class FilterRepo: BaseRepository() {

    suspend fun getHomeFilter(): ApiResponse<HomeFilterBean> {
        return executeHttp {
            ServiceLocator.instance.getHomeApi().getMakeFriendCond()
        }

    }

    /**
     * Sends the whole filter bean as the update; the reply body is left untyped.
     */
    suspend fun setHomeFilter(request: HomeFilterBean): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.instance.getHomeApi().updateMakeFriendCond(request)
        }
    }

}
