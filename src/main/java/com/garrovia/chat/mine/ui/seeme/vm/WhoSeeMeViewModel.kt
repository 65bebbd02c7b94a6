/*
 * Loads the visitor list page by page and requests a VIP purchase, publishing each response to a
 * one-shot live value for the screen to observe. getVisitor keeps the paging cursor lastId,
 * clearing it on refresh and advancing it from each successful response, and isFirstPage reads
 * that cursor.
 */
package com.garrovia.chat.mine.ui.seeme.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.WhoSeeMeResponse
import com.garrovia.chat.mine.ui.seeme.model.WhoSeeMeRepository
import unnamed.SingleLiveData

class WhoSeeMeViewModel : BaseViewModel() {
    // Paging cursor taken from the last successful response; null starts from the first page.
    var lastId: Int? = null

    var refreshing: Boolean = false

    val repo by lazy { WhoSeeMeRepository() }

    val seeMeResult = SingleLiveData<WhoSeeMeResponse>()

    val buyVipResult = SingleLiveData<BuyVipResponse>()

    fun getVisitor(refreshing: Boolean) {
        this.refreshing = refreshing
        if (refreshing) {
            this.lastId = null
        }
        launch(block = { this.repo.getVisitor(this.lastId) }, success = {
            if (it is ApiSuccessResponse) {
                // A failed response leaves lastId unchanged, so the next call asks for the same
                // page again, though the failure is still published.
                this.lastId = it.data?.lastId
            }
            this.seeMeResult.value = it
        })
    }

    fun isFirstPage(): Boolean {
        return lastId == null || lastId == 0
    }

    fun getVip() {
        this.launch(block = { this.repo.getVip() }, success = {
            this.buyVipResult.value = it
        })
    }
}
