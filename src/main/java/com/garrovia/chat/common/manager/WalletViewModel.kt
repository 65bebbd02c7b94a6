/*
 * Runs a send-flower request through FlowerRepo via launchWithResult and, on success only, stores
 * the returned balance in balanceState for observers.
 */
package com.garrovia.chat.common.manager

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BalanceBean
import unnamed.SingleLiveData

class WalletViewModel : BaseViewModel() {

    val balanceState: SingleLiveData<BalanceBean> = SingleLiveData()

    val repository: FlowerRepo by lazy {
        FlowerRepo()
    }

    fun sendFlower(toUid: String) {
        launchWithResult(block = { repository.sendFlower(toUid) }, success = { balanceState.value = it })
    }

}
