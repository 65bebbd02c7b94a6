/*
 * Wraps three network calls in BaseRepository's executeHttp so each returns an ApiResponse.
 * Reading and editing permission settings go through the group API from ServiceLocator, and VIP
 * details come from the chat API.
 */
package com.garrovia.chat.mine.ui.permissionset.repository

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest

class PermissionSetRepository : BaseRepository() {
    /**
     * The API is looked up from ServiceLocator on every call rather than kept in a field.
     */
    suspend fun getPermissionSetInfo(): ApiResponse<PermissionSetResponse> = executeHttp {
        ServiceLocator.getGroupApiAlt().getPermissionSettings()
    }

    /**
     * The payload type is Any, so callers can rely only on the ApiResponse wrapper, not on typed
     * data.
     */
    suspend fun setPermissionInfo(body: SetPermissionInfoRequest): ApiResponse<Any> = executeHttp {
        ServiceLocator.getGroupApiAlt().editPermissionSettings(body)
    }

    suspend fun getVip(): ApiResponse<BuyVipResponse> = executeHttp{
        ServiceLocator.getChatApi().getVip()
    }
}
