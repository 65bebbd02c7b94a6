/*
 * Loads tag strings for a display type through EditUserRepository inside viewModelScope and
 * publishes the returned list on tags for observers.
 */
package com.garrovia.chat.mine.ui.edit.info.vm

import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.mine.ui.edit.detail.model.EditUserRepository
import unnamed.SingleLiveData

class SelectTagVM : BaseViewModel(){

    val tags = SingleLiveData<List<String>>()

    /**
     * Created on first use and reused by every later call.
     */
    private val repo: EditUserRepository by lazy { EditUserRepository() }

    fun getListBodyPart(displayType: Int) {
        viewModelScope.launchRequest({
            repo.getListBodyPart(displayType)
        } , {
            tags.value = it
        })
    }
}
