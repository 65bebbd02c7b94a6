/*
 * Sends add-to and remove-from block-list requests for a user through the chat API. Each request
 * wraps only the user's uid in a BaseRequest and runs inside the inherited executeHttp.
 */
package com.garrovia.chat.home.ui.detail.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.UserDetailBean

class MenuRepo : BaseRepository() {
    suspend fun addBlackList(bean: UserDetailBean): ApiResponse<Any?> {
        // Only bean.uid reaches the request; the bean's other fields are not sent.
        return executeHttp{ ServiceLocator.instance.getChatApi().addBlackList(BaseRequest(uid = bean.uid)) }
    }

    suspend fun removeBlackList(bean: UserDetailBean): ApiResponse<Any?> {
        return executeHttp{ ServiceLocator.instance.getChatApi().removeBlackList(BaseRequest(uid = bean.uid)) }
    }
}
