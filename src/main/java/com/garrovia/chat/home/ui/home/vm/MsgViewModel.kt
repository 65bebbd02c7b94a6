/*
 * Fetches unread chat counts and message-list window data through a MsgRepository created on first
 * use, and publishes each result to its own LiveData for the UI to observe.
 */
package com.garrovia.chat.home.ui.home.vm

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.ChatUnReadResponse
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.home.ui.home.model.MsgRepository
import unnamed.SingleLiveData

class MsgViewModel : BaseViewModel() {

    val rewardListState = SingleLiveData<List<RewardListResponse?>>()
    var unReadState = MutableLiveData<ChatUnReadResponse>()

    private val repoLazy = lazy { MsgRepository() }
    private val repo: MsgRepository
        get() = repoLazy.value


    fun chatUnRead() {
        launchWithResult(
            block = {
                repo.chatUnRead()
            }, success = {
                it.data?.let {
                    // A null body keeps the previous unread value, and observers are not notified.
                    unReadState.value = it
                }
            }
        )
    }


    /**
     * The repository result is posted unchanged, with no check on its content.
     */
    fun getMsgListWindows() {
        launchWithResult(
            block = {
                repo.getMsgListWindows()
            }, success = {
                rewardListState.value = it
            }
        )
    }

}
