/*
 * Repository wrapping the network call that reports a closed match popup.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.net.entity.BaseRequest
import app.service.ServiceLocator

class MatchRepo: BaseRepository() {

    /**
     * 关闭匹配弹窗
     */
    suspend fun matchDialogClose(fastMatchLogId: Int) = executeHttp {
        // The match log id is sent as uniqueDestroyId, and executeHttp wraps the call.
        ServiceLocator.instance.getGroupApi().restartManSwitch(
            BaseRequest(uniqueDestroyId = fastMatchLogId)
        )
    }
}
