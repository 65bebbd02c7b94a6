/*
 * Pages through call records by cursor: the lastId from each successful page is sent with the next
 * request, and a refresh clears it so that loading starts over.
 */
package com.garrovia.chat.home.ui.home.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.home.ui.home.model.CloseFriendRepository

class CallRecordsViewModel : BaseViewModel() {

    val repo by lazy { CloseFriendRepository() }

    /**
     * This changes only on ApiSuccessResponse, so after a failed load the retry asks for the same
     * page.
     */
    private var lastId: Int? = null

    val recordsResult = unnamed.SingleLiveData<PageBean<CallRecordsResponse>>()

    var refreshing: Boolean = false

    fun loadRecords(refreshing: Boolean) {
        this.refreshing = refreshing
        if (refreshing) {
            lastId = null
        }
        launchWithResult({
            repo.callRecords(lastId)
        }, {
            if (it is ApiSuccessResponse) {
                lastId = it.data?.lastId
            }
            recordsResult.value = it
        })
    }

    /**
     * Returns true before any load, right after a refresh is requested, or when the last response
     * carried a lastId of 0 or null data.
     */
    fun isFirstPage(): Boolean {
        return lastId == null || lastId == 0
    }
}
