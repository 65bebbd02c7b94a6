/*
 * Sends edited tips text, with the current editInfo, through EditTipsRepo and posts the response
 * to resultLiveData.
 */
package com.garrovia.chat.home.ui.tips.model

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.EditInfoBean
import unnamed.SingleLiveData

class EditTipsViewModel : BaseViewModel() {

    val repository: EditTipsRepo by lazy { EditTipsRepo() }
    val resultLiveData = SingleLiveData<Any>()

    var editInfo: EditInfoBean? = null

    // Guards against submitting the tips more than once
    var submitted = false

    fun createTips(data: String) {
        if (!submitted) {
            // Set before launching and never cleared here, so only the first call on this instance
            // sends a request.
            submitted = true
            launchWithResult({
                repository.createTips(data, editInfo)
            }, {
                resultLiveData.value = it
            })
        }
    }

}
