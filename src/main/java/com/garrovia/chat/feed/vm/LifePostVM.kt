/*
 * Uploads the chosen images, collects the returned URLs and, once every image has one, posts the
 * text, the URLs and currentTopic through LifeRepo, publishing the reply on uploadResult.
 * singleImageMode and currentTopic are read only when the post is sent. fetchTopic loads topics
 * separately.
 */
package com.garrovia.chat.feed.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.manager.StsManager
import com.garrovia.chat.common.net.entity.FeedTopic
import kotlinx.coroutines.launch
import unnamed.SingleLiveData

class LifePostVM : BaseViewModel() {
    /**
     * When true, only the first URL is sent, as the single-image argument, and the list argument
     * is null.
     */
    var singleImageMode = false

    /**
     * Cleared at the start of each run.
     */
    private val uploadedUrls = mutableListOf<String>()


    private val repository by lazy { LifeRepo() }

    val uploadResult = SingleLiveData<Any>(true)

    // Uploads every image, then posts the content once all uploads have succeeded
    fun uploadImages(activity: FragmentActivity, content: String, imgs: List<String>) {
        viewModelScope.launch {
            uploadedUrls.clear()
            if (imgs.isNotEmpty()) {
                StsManager.instance.upload(activity, "feed", imgs, true) {
                    // Empty results are skipped, so a single empty result keeps the count below
                    // imgs.size and nothing is posted.
                    if (it.isNotEmpty()) {
                        uploadedUrls.add(it)
                        // For example, with three images the post is sent once, after the third
                        // URL arrives; an empty imgs posts nothing.
                        if (uploadedUrls.size == imgs.size) {
                            launch({
                                repository.feedPost(
                                    content,
                                    if (singleImageMode) null else uploadedUrls,
                                    if (singleImageMode) uploadedUrls[0] else null,
                                    currentTopic?.id
                                )
                            }, {
                                uploadResult.value = it
                            })
                        }
                    }
                }
            }
        }
    }

    var currentTopic: FeedTopic? = null
    var topics = SingleLiveData<List<FeedTopic>>()

    // Fetch the list of topics
    // 获取话题列表
    fun fetchTopic() {
        launch({
            repository.getFeedTopics(0)
        }, { result ->
            topics.value = result
        })
    }
}
