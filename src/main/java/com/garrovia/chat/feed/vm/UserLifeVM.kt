/*
 * Keeps a paged list of life moments for the logged-in user or another user and keeps it in step
 * with deletes and visibility changes. loadFeed moves the paging cursor and fills moments before
 * publishing each page to pageResult. deleteMoment removes an entry only after the server
 * confirms, then posts its index to removedIndex.
 */
package com.garrovia.chat.feed.vm

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.feed.util.FeedManager
import kotlinx.coroutines.Job
import unnamed.SingleLiveData

class UserLifeVM : BaseViewModel() {
    var userId: String? = null
    /**
     * Paging cursor: 0 restarts from the first page, and it only moves on an ApiSuccessResponse,
     * so a failed load repeats the same page.
     */
    var lastId: Int? = null

    val moments = mutableListOf<LifeMoment>()

    val pageResult = SingleLiveData<PageBean<LifeMoment>>()
    val removedIndex = MutableLiveData<Int>()

    private var requestJob: Job? = null

    /**
     * Returns -1 when the moment is not loaded; only its visibility flag is copied over.
     */
    fun updateMoment(data: LifeMoment): Int {
        val index = moments.indexOfFirst { it.id == data.id }
        if (index != -1) {
            moments[index].isAllowOtherSee = data.isAllowOtherSee
        }
        return index
    }

    fun deleteMoment(position: Int) {
        if (moments.size > position) {
            val moment = moments[position]
            launch({
                repo.feedDelete(moment.id)
            }, { bean: ApiResponse<Any> ->
                if (bean.isSuccess) {
                    AppToast.show("删除成功")
                    // Looks the moment up again by id because a reload during the request may have
                    // shifted positions.
                    val index = moments.indexOfFirst { it.id == moment.id }
                    if (index != -1) {
                        moments.removeAt(index)
                        removedIndex.postValue(index)
                    }
                }
            })
        }
    }

    fun likeMoment(position: Int) {
        val moment = moments[position]
        FeedManager.getLazyInstance().feedPraise(moment)
    }

    fun commentMoment(position: Int, comment: String) {
        val moment = moments[position]
        FeedManager.getLazyInstance().comment(moment, comment)
    }

    val repo by lazy { LifeRepo() }

    // No userId means the feed of the logged-in user
    val isSelf: Boolean get() = userId == null || userId == UserManager.getInstanceLazy().uid

    fun loadFeed(reset: Boolean) {
        if (reset) lastId = 0
        // Cancelling the previous request keeps an older page from landing after a reset and
        // mixing entries.
        requestJob?.cancel()
        requestJob = launch({
            if (isSelf) {
                repo.getMyFeedList(lastId)
            } else {
                // Safe to assert here: isSelf is false only when userId is set.
                repo.getUserFeedList(userId!!, lastId)
            }
        }, { bean: ApiResponse<PageBean<LifeMoment>> ->
            if (bean is ApiSuccessResponse) {
                lastId = bean.response.lastId
            }
            if (reset) {
                moments.clear()
            }
            // A response with no data still publishes, adding nothing.
            moments.addAll(bean.data?.list ?: emptyList())
            pageResult.value = bean
        })
    }
}
