/*
 * Passes a product send request unchanged to the chat API through BaseRepository's executeHttp. It
 * returns an untyped ApiResponse and must be called from a coroutine.
 */
package com.garrovia.chat.common.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.SendProductRequest

class StoreSendRepository : BaseRepository() {
    suspend fun sendProduct(sendProductRequest: SendProductRequest): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.instance.getChatApi().sendProduct(sendProductRequest)
        }
    }

}
