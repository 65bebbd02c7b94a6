/*
 * Loads a hot or lover feed entry by id through BaseDetailRepo and publishes each result to its
 * own SingleLiveData for observers.
 */
package com.garrovia.chat.feed

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedLove
import unnamed.SingleLiveData

class BaseDetailViewModel : BaseViewModel() {
    /**
     * Built on first access, so no repository exists until one is needed.
     */
    val repository: BaseDetailRepo by lazy { BaseDetailRepo() }
    val hotDetail: SingleLiveData<FeedHot> = SingleLiveData()
    val loverDetail: SingleLiveData<FeedLove> = SingleLiveData()

    fun loadHotDetail(id: Int) {
        // The first lambda fetches and the second receives its result; error handling rests with
        // the inherited launch.
        launch(
            { repository.getHotDetail(id) },
            { hotDetail.setValue(it) }
        )
    }

    fun loadLoverDetail(id: Int) {
        launch(
            { repository.getLoverDetail(id) },
            { loverDetail.setValue(it) }
        )
    }
}
