/*
 * Data layer for account cancellation: each suspend method runs one groupApiAlt request inside
 * executeHttp and returns its ApiResponse, covering the cancel request, its notice text and
 * logout.
 */
package com.garrovia.chat.mine.ui.cancelaccount.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AccountCancelNoticeResponse

class CancelAccountRepository : BaseRepository() {
    /**
     * 提交账号注销申请
     */
    suspend fun accountCancel(): ApiResponse<AccountCancelNoticeResponse> = executeHttp {
        ServiceLocator.groupApiAlt.cancelAccount()
    }
    /**
     * 账号注销公告
     */
    suspend fun accountCancelNotice(): ApiResponse<AccountCancelNoticeResponse> = executeHttp {
        ServiceLocator.groupApiAlt.getAccountCancelNotice()
    }
    /**
     * Returns ApiResponse<Any>, so callers react to the call completing rather than to any
     * payload.
     */
    suspend fun logout(): ApiResponse<Any> = executeHttp {
        ServiceLocator.groupApiAlt.logout()
    }
}
