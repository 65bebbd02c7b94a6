/*
 * Wraps three profile requests in BaseRepository.executeHttp, so each caller gets back an
 * ApiResponse. Loading the user's detail goes through the chat API. Saving an EditRequest and
 * listing body-part options go through the alternate group API.
 */
package com.garrovia.chat.mine.ui.edit.detail.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.MyDetailBean

class EditUserRepository : BaseRepository() {
    suspend fun getUserInfo(): ApiResponse<MyDetailBean> {
        return executeHttp {
            ServiceLocator.getChatApi().getUserInfo()
        }
    }

    suspend fun saveMyDetail(request: EditRequest): ApiResponse<MyDetailBean> {
        return executeHttp {
            ServiceLocator.getGroupApiAlt().editUser(request)
        }
    }

    /**
     * displayType is passed to listBodyParts unchanged.
     */
    suspend fun getListBodyPart(displayType: Int): ApiResponse<List<String>> {
        return executeHttp {
            ServiceLocator.getGroupApiAlt().listBodyParts(displayType)
        }
    }
}
