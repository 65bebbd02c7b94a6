/*
 * Sends the logout request through the shared chat API and returns the executeHttp result as an
 * ApiResponse.
 */
package com.garrovia.chat.mine.ui.setting.repository

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse

class SettingsRepository : BaseRepository() {

    suspend fun logout(): ApiResponse<Any> {
        return executeHttp { ServiceLocator.getChatApi().logout() }
    }
}
