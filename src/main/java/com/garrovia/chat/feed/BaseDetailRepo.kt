/*
 * Repository for detail screens that fetches a hot-feed or love-feed entry by id through the
 * settings API.
 */
package com.garrovia.chat.feed

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedLove
import app.service.ServiceLocator

class BaseDetailRepo: BaseRepository() {

    /**
     * Each call runs its request inside executeHttp and returns the result as an ApiResponse.
     */
    suspend fun getHotDetail(id : Int): ApiResponse<FeedHot> = executeHttp {
        ServiceLocator.instance.getSettingApi().getHotDetail(id)
    }

    suspend fun getLoverDetail(id: Int): ApiResponse<FeedLove> = executeHttp {
        ServiceLocator.instance.getSettingApi().getLoveDetail(id)
    }
    
    
}
