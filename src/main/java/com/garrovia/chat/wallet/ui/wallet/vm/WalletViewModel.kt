package com.garrovia.chat.wallet.ui.wallet.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.wallet.ui.wallet.model.WalletRepo
import unnamed.SingleLiveData

class WalletViewModel: BaseViewModel() {
    private val repository by lazy { WalletRepo() }

    /**
     * Set with each balance reply every time loadBalance runs.
     */
    val balance: SingleLiveData<BalanceBean> = SingleLiveData()

    fun loadBalance() {
        launchWithLoading(
            {
                repository.getBalance()
            },
            {
                balance.value = it
            }
        )
    }
}
