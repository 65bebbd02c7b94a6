/*
 * Loads the close-friend list page by page using a lastId cursor, and pins or deletes a friend.
 * Each call runs through launchWithResult and posts the raw response to its own SingleLiveData.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.home.ui.home.model.CloseFriendRepository
import unnamed.SingleLiveData

class CloseFriendViewModel : BaseViewModel() {
    val repo by lazy { CloseFriendRepository() }

    /** 下次请求的 lastId，null 表示从第一页开始 */
    private var lastId: Int? = null
    /** 当前是否是刷新（首页）行为 */
    var isRefreshing: Boolean = false

    val closeData = SingleLiveData<PageBean<ImCloseFriendResponse>>()
    val topResult = SingleLiveData<Any>()
    val deleteResult = SingleLiveData<Any>()

    fun getCloseData(refresh: Boolean) {
        isRefreshing = refresh
        // Clearing the cursor makes the repository request the first page. Without it, a refresh
        // would continue from the last loaded page.
        if (refresh) lastId = null
        launchWithResult(
            { repo.closeFriend(lastId) },
            { r ->
                if (r is ApiSuccessResponse) lastId = r.data?.lastId
                // The cursor advances only on an ApiSuccessResponse, so a failed load retries the
                // same page. The response is posted either way.
                closeData.value = r
            }
        )
    }

    fun setCloseFriendTop(targetUid: String, isTop: Boolean) {
        // isTop only chooses the log value; the request itself sends just targetUid.
        HTlog.log(37, if (isTop) "1" else "2", "2")
        launchWithResult(
            { repo.setCloseFriendTop(targetUid) },
            { topResult.value = it }
        )
    }

    fun deleteCloseFriend(targetUid: String) {
        launchWithResult(
            { repo.deleteCloseFriend(targetUid) },
            { deleteResult.value = it }
        )
    }

    /** 当前是否是第一页 */
    fun isFirstPage(): Boolean = lastId == null || lastId == 0
}
