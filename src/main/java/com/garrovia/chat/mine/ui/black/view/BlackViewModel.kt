/*
 * Loads the blacklist through a lazily created BlackRepo inside launch. It sets the delivered list
 * on resultState, which BlackActivity observes, and each call replaces the previous value.
 */
package com.garrovia.chat.mine.ui.black.view

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BlackBean
import unnamed.SingleLiveData

class BlackViewModel : BaseViewModel() {
    val repository by lazy {
        BlackRepo()
    }

    val resultState = SingleLiveData<List<BlackBean>>()
    fun getBlackList() {
        launch({ repository.getBlackList() }, {
            resultState.value = it
        })
    }
}
