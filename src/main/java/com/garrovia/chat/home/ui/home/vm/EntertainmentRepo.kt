/*
 * Fetches entertainment data from the room API held by ServiceLocator: a paged user list, an info
 * record by id, and a table. executeHttp wraps each call into an ApiResponse.
 */
package com.garrovia.chat.home.ui.home.vm

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.EntertainInfo
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import com.garrovia.chat.common.net.entity.PageBean

class EntertainmentRepo : BaseRepository() {

    /**
     * lastId defaults to null and is passed with type unchanged, so the room API handles paging.
     */
    suspend fun getEntertainmentList(
        type: Int,
        lastId: Int? = null
    ): ApiResponse<PageBean<HomeEntertainmentUser>>{
        return executeHttp { ServiceLocator.instance.roomApi.getEntertainmentList(type,lastId) }
    }

    suspend fun getInfo(id: String): ApiResponse<EntertainInfo> {
        return executeHttp { ServiceLocator.instance.roomApi.getInfo(id) }
    }

    suspend fun getTable(): ApiResponse<EntertainTable> {
        return executeHttp { ServiceLocator.instance.roomApi.getTable() }
    }
}
