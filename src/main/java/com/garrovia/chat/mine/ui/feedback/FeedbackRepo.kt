/*
 * Sends the feedback text and the uploaded picture paths as one BaseRequest through the chat API.
 * The call runs inside executeHttp, so callers get an ApiResponse back.
 */
package com.garrovia.chat.mine.ui.feedback

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import app.service.ServiceLocator

class FeedbackRepo  : BaseRepository() {
    suspend fun feedback(content: String, list: List<String>): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.getChatApi().send(BaseRequest(message = content, pictures = list))
        }
    }
}
