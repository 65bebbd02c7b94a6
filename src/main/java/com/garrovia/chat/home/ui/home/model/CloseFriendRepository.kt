/*
 * Wraps close-friend and call-record calls on ServiceLocator.fileApi in executeHttp, as suspend
 * functions for coroutine callers. The list calls take an optional lastId, and the delete and top
 * calls send the target uid inside a BaseRequest.
 */
package com.garrovia.chat.home.ui.home.model

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.net.entity.BaseRequest
import app.service.ServiceLocator

class CloseFriendRepository : BaseRepository() {
    suspend fun closeFriend(lastId: Int? = null) = executeHttp {
        return@executeHttp ServiceLocator.fileApi.getCloseFriends(lastId)
    }

    suspend fun deleteCloseFriend(targetUid: String) = executeHttp {
        return@executeHttp ServiceLocator.fileApi.deleteCloseFriends(
            BaseRequest(targetUid = targetUid)
        )
    }

    suspend fun setCloseFriendTop(targetUid: String) = executeHttp {
        return@executeHttp ServiceLocator.fileApi.setCloseFriendTop(
            BaseRequest(targetUid = targetUid)
        )
    }

    suspend fun callRecords(lastId: Int? = null) = executeHttp {
        // A null lastId becomes 0 here, while closeFriend passes null through unchanged.
        return@executeHttp ServiceLocator.fileApi.getCallRecords(lastId ?: 0)
    }
}
