/*
 * Fetches the latest version info from the chat API for the update flow, with BaseRepository's
 * executeHttp wrapping the call's result into an ApiResponse.
 */
package com.garrovia.chat.common.dialog

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.VersionBean

/**
 * 版本更新相关的网络仓库
 */
class UpdateRepo : BaseRepository() {

    /**
     * 获取版本信息
     * @return ApiResponse<VersionBean> 版本信息响应
     */
    suspend fun getVersion(): ApiResponse<VersionBean> = executeHttp {
        ServiceLocator.getChatApi().getVersion()
    }
}
