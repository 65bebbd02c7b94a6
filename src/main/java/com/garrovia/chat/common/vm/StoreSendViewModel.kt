/*
 * Requests a product send through a lazily built StoreSendRepository and publishes the raw
 * response on resultState for observers.
 */
package com.garrovia.chat.common.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.model.StoreSendRepository
import com.garrovia.chat.common.net.entity.SendProductRequest
import unnamed.SingleLiveData

class StoreSendViewModel : BaseViewModel() {
    /**
     * Built on first use by sendProduct or getStoreSendRepository, which both share this instance.
     */
    private val repo: StoreSendRepository by lazy {StoreSendRepository()}

    fun getStoreSendRepository(): StoreSendRepository = repo
    val resultState = SingleLiveData<Any>(true)

    fun sendProduct(id: String, toUserId: String, num: String) {
        launchRequest(
            { getStoreSendRepository().sendProduct(SendProductRequest(id, toUserId, num)) },
            { resultState.value = it }
        )
    }
}
