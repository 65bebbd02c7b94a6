/*
 * Pages through praise log entries of type logType, appending each page to praiseLogs; lastId is
 * the cursor carried between requests.
 */
package com.garrovia.chat.feed.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PraiseLog
import kotlinx.coroutines.Job
import unnamed.SingleLiveData

class PraiseLogVM : BaseViewModel() {
    val praiseLogs = mutableListOf<PraiseLog>()
    val pageResult = SingleLiveData<PageBean<PraiseLog>>()
    var lastId: Int? = null
    var logType = 0
    private val repo by lazy { LifeRepo() }
    var loadJob: Job? = null

    fun loadPraiseLogs(isRefresh: Boolean) {
        // Refresh restarts the cursor at 0; it advances only on ApiSuccessResponse.
        if (isRefresh) lastId = 0
        // Cancels any in-flight load so a stale page is not appended.
        loadJob?.cancel()
        loadJob = launch({
            repo.praiseLog(lastId, logType)
        }, {
            if (it is ApiSuccessResponse) {
                lastId = it.response.lastId
            }
            if (isRefresh) {
                // Cleared only once the reply arrives, so old entries stay visible meanwhile.
                praiseLogs.clear()
            }
            it.data?.list?.let { list ->
                praiseLogs.addAll(list)
            }
            pageResult.value = it
        })
    }
}
