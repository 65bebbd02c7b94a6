/*
 * A singleton follows or unfollows users. The request runs on a main-thread coroutine scope when
 * runIfNotRestricted allows it. On success the new state is cached in memory, a toast is shown, a
 * change event is posted and the callback gets the outcome.
 */
package com.garrovia.chat.common.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.FollowStatusChangeBean
import com.garrovia.chat.common.util.AppToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.service.ServiceLocator

class FollowManger private constructor() {
    companion object {
        val instance: FollowManger by lazy { FollowManger() }

        @JvmName("instanceOf")
        fun getInstance(): FollowManger = instance
    }

    private val scope: CoroutineScope = MainScope()

    private val repo: FollowRepo by lazy { FollowRepo() }

    /**
     * Holds only states set by successful requests in this process; nothing removes entries.
     */
    private val followStatus: MutableMap<String, Boolean> = mutableMapOf()

    fun follow(userId: String, action: Boolean, callback: ((Boolean) -> Unit)? = null) {
        UserManager.getInstanceLazy().runIfNotRestricted {
            scope.launch {
                val followResponse = repo.followUser(userId, action)
                // A failure gives the callback false and leaves the cache unchanged.
                if (followResponse.isSuccess) {
                    this@FollowManger.followStatus[userId] = action
                    if (action) {
                        AppToast.show("关注成功")
                    } else {
                        AppToast.show("取消关注成功")
                    }
                    // The event carries 1 for follow and 0 for unfollow, so listeners on this
                    // event name can refresh.
                    LiveEventBus.get<Any>("USER_DETAIL_PAGE_FOLLOW_CHANGED").post(
                        FollowStatusChangeBean(userId, if (action) 1 else 0)
                    )
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
        }
    }

    /**
     * Returns null, not false, for users never followed or unfollowed here.
     */
    fun isFollowing(userId: String): Boolean? {
        return this.followStatus[userId]
    }

    class FollowRepo : BaseRepository() {
        suspend fun followUser(userId: String, action: Boolean): ApiResponse<Any> {
            return executeHttp {
                ServiceLocator.getChatApi().followUser(
                    BaseRequest(userId = userId, action = action),
                )
            }
        }

    }
}
