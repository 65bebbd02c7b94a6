/*
 * Lets the add-topic screen edit, load and delete common phrases through HomeRepository. Each call
 * runs through launchWithResult, and its result is published to a LiveData that the screen
 * observes. Edit and load results are always posted, while a deletion is posted only when its
 * result reports success.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.DeleteCommonWordRequest
import com.garrovia.chat.common.net.entity.EditCommonWordsRequest
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.TopicP2PFemaleResponse
import com.garrovia.chat.home.ui.home.model.HomeRepository

class AddTopicViewModel : BaseViewModel() {

    private val repo by lazy { HomeRepository() }

    val editCommonWordsResult = unnamed.SingleLiveData<Any?>()

    fun editCommonWords(request: EditCommonWordsRequest) {
        launchWithResult({
            repo.editCommonWords(request)
        }, {
            editCommonWordsResult.value = it
        })
    }

    val commonWordsResult = unnamed.SingleLiveData<TopicP2PFemaleResponse>()

    fun loadCommonWords() {
        launchWithResult({
            repo.getCommonWords()
        }, {
            commonWordsResult.value = it
        })
    }

    val imChatResult = unnamed.SingleLiveData<ImChatResponse>()


    /**
     * This is plain MutableLiveData, so the latest deletion result is also delivered to observers
     * that register later.
     */
    val deleteCommonWordResult = MutableLiveData<Any>()

    fun deleteCommonWord(id: Int) {
        launchWithResult({
            repo.deleteCommonWords(DeleteCommonWordRequest(id))
        }, { result ->
            if (result.isSuccess) {
                deleteCommonWordResult.value = result
            }
        })
    }
}
