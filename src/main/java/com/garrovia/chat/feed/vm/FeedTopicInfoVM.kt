/*
 * Fetches one topic's info through the repository and posts every response to topicLiveData.
 */
package com.garrovia.chat.feed.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.FeedTopic
import unnamed.SingleLiveData

/**
 * Describe：广场话题信息ViewModel
 */
class FeedTopicInfoVM : BaseViewModel() {

    private val repo by lazy { LifeRepo() }
    val topicLiveData = SingleLiveData<FeedTopic>()

    var topic: FeedTopic? = null

    fun loadInfo(topicId: Int) {
        launchWithResult({ repo.getTopicInfo(topicId) }) {
            topicLiveData.value = it
            // After a failed call, topic keeps its previous value.
            if (it.isSuccess) {
                topic = it.data
            }
        }
    }

}
