/*
 * Holds the state of one feed's detail screen. loadFeedInfo fetches the moment and its comments in
 * parallel, and the later calls reuse the cached moment and comment list, while comments,
 * deletions and praise go through FeedManager. selectedCommentIndex marks which comment a new
 * comment replies to.
 */
package com.garrovia.chat.feed.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.feed.util.FeedManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.SingleLiveData

class FeedCommentVM : BaseViewModel() {

    private val repo by lazy { LifeRepo() }


    var selectedCommentIndex: MutableLiveData<Int> = MutableLiveData()
    val commentsResult = SingleLiveData<List<FeedComment>>()
    val feedResult = SingleLiveData<LifeMoment>()
    val deleteResult = SingleLiveData<Any>()
    val moments: MutableList<LifeMoment> = mutableListOf()
    val comments: MutableList<FeedComment> = mutableListOf()

    /**
     * Passed as the feed key to every repo request, and it stays -1 until a caller sets it.
     */
    var commentPosition: Int = -1

    fun loadFeedInfo() {
        // Feed and comments are requested concurrently
        viewModelScope.launch {
            val feedDeferred = async { repo.getFeedInfo(commentPosition) }
            val commentDeferred = async { repo.getCommentList(commentPosition) }

            val feedResponse = feedDeferred.await()
            val commentResponse = commentDeferred.await()

            if (feedResponse.isSuccess) {
                // Moments are replaced, so after repeated loads currentMoment returns the latest
                // one fetched.
                feedResponse.data?.let {
                    moments.clear()
                    moments.add(it)
                }
                // Comments are replaced only when the feed request succeeds, so a failed feed
                // keeps the old list even if comments arrived.
                comments.apply {
                    clear()
                    commentResponse.data?.let { addAll(it) }
                }
            }

            feedResult.value = feedResponse
            commentsResult.value = commentResponse
        }
    }

    fun loadComments() {
        launchWithResult(block = {
            repo.getCommentList(commentPosition)
        }, success = {
            comments.clear()
            if (it.isSuccess) {
                it.data?.let { comments.addAll(it) }
            }
            currentMoment?.commentNum = comments.size
            commentsResult.value = it
        })
    }

    fun deleteFeed() {
        launchWithResult(block = { repo.feedDelete(commentPosition) }, success = {
            deleteResult.value = it
        })
    }

    fun sendComment(content: String) {
        val selectedCommentIndexValue = selectedCommentIndex.value ?: -1
        // A value of -1 means a top-level comment, while an index of 2 makes the new comment a
        // reply to comments[2].
        val comment = if (selectedCommentIndexValue == -1) null else comments[selectedCommentIndexValue.toInt()]
        currentMoment?.let { FeedManager.getLazyInstance().comment(it, content, comment) }
    }

    fun shareMoment() {
        currentMoment?.let { FeedManager.getLazyInstance().feedPraise(it) }
    }

    fun handleComment(index: Int) {
        val comment = comments[index]
        currentMoment?.let {
            FeedManager.getLazyInstance().deleteComment(it, comment)
        }
    }

    fun clearSelection() {
        selectedCommentIndex.value = -1
    }

    fun updateMomentVisibility(data: LifeMoment) {
        currentMoment?.let { it.isAllowOtherSee = data.isAllowOtherSee }
    }

    val currentMoment: LifeMoment?
        get() = moments.firstOrNull()
}
