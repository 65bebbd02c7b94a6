/*
 * Fetches one user's detail from the group API through executeHttp, looking the user up by uid, by
 * ttno, or by both.
 */
package com.garrovia.chat.home.ui.detail.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.UserDetailBean

class UserDetailRepo : BaseRepository() {
    /**
     * Both keys default to null, so a caller may pass only one of them.
     */
    suspend fun getUserDetail(targetUid: String? = null, ttno: String? = null): ApiResponse<UserDetailBean> {
        return executeHttp{ ServiceLocator.instance.getGroupApi().getUserDetail(targetUid, ttno) }
    }
}
