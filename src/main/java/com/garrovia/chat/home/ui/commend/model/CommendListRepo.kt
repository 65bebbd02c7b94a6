/*
 * Fetches one page of the home user list of the given type, starting after lastId.
 */
package com.garrovia.chat.home.ui.commend.model

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.common.util.GsonUtil
import app.service.ServiceLocator

class CommendListRepo: BaseRepository() {

    /**
     * The request is built as a BaseRequest, converted to a map by GsonUtil, and sent through
     * getUserList inside apiCall. The result is returned as an ApiResponse.
     */
    suspend fun getHomeList(type: Int, lastId: Int): ApiResponse<HomePageBean<HomeListBean>> {
        return executeHttp {
            ServiceLocator.getGroupApi().getUserList(GsonUtil.toMap(
                BaseRequest(
                    type,
                    lastId = lastId
                )
            ))
        }
    }

}
