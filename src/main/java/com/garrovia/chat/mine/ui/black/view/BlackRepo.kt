/*
 * Fetches the blacklist from the group API obtained through ServiceLocator. executeHttp wraps the
 * call into an ApiResponse for BlackViewModel.
 */
package com.garrovia.chat.mine.ui.black.view

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BlackBean

/**
 * 描述：黑名单
 */
class BlackRepo : BaseRepository() {
    suspend fun getBlackList(): ApiResponse<List<BlackBean>> {
        return executeHttp { ServiceLocator.instance.getGroupApiAlt().getBlacklist() }
    }
}
