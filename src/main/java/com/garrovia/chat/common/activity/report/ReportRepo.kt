/*
 * Sends a user report to the chat API by packing the caller's fields into one request and running
 * the call through the base repository's executeHttp wrapper, which returns the ApiResponse.
 */
package com.garrovia.chat.common.activity.report

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.ReportRequest

class ReportRepo : BaseRepository() {
    suspend fun reportUser(
        targetUid: String, type: Int, originId: String?, reason: String,
        content: String, phone: String, imgs: List<String>, chatlog: String?
    ): ApiResponse<Any> = executeHttp {
        // ReportRequest is built from positional arguments, so their order matters: originId goes
        // last, after chatlog, rather than third as in reportUser's own parameter list.
        ServiceLocator.chatApi.reportUser(
            ReportRequest(
                targetUid,
                type,
                reason,
                content,
                phone,
                imgs,
                chatlog,
                originId
            )
        )
    }
}
