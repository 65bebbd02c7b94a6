/*
 * Loads pages of love feed entries through the repository and caches them in feedList, using
 * lastId as the paging cursor. loadFeed cancels any running request before starting a new one,
 * then merges the response into the list and posts it to feedLiveData. updateBless edits a cached
 * entry in place and returns its index so the caller can redraw that row.
 */
package com.garrovia.chat.feed.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.PageFeedLoveBean
import unnamed.SingleLiveData
import kotlinx.coroutines.Job

/**
 * Describe：爱情说的ViewModel
 */
class FeedLoveVM : BaseViewModel() {

    val repo by lazy { LifeRepo() }

    var lastId: Int? = null
    val feedLiveData = SingleLiveData<PageFeedLoveBean<FeedLove>>()
    val feedList = mutableListOf<FeedLove>()

    var requestJob: Job? = null

    fun loadFeed(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh restarts paging from cursor 0, whatever lastId held before.
            lastId = 0
        }

        requestJob?.cancel()
        requestJob = launchWithResult({ repo.getLoveList(lastId) }) {
            if (it is ApiSuccessResponse) {
                // The cursor only advances on success, but returned entries are appended either
                // way.
                lastId = it.response.lastId
            }
            if (isRefresh) {
                feedList.clear()
            }
            it.data?.list?.let { it1 -> feedList.addAll(it1) }

            feedLiveData.value = it
        }
    }

    /**
     * 这个方法返回的是changePos，未找到时返回-1
     */
    fun updateBless(data: LoveBlessData): Int {
        val changePos = feedList.indexOfFirst { it.loveId == data.loveId }
        if (changePos != -1) {
            feedList[changePos].let {
                it.bless = data.status
                it.loveHotNum = data.loveHotNum
            }
        }
        return changePos
    }
}
