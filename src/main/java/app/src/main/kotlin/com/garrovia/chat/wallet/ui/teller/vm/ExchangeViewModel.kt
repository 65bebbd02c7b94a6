/*
 * Loads the exchange list and submits a gold exchange for the chosen goods, each through
 * launch, posting every result (failures too) into separate SingleLiveData fields.
 */
package com.garrovia.chat.wallet.ui.teller.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.ExchangeResponse
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.wallet.ui.teller.model.ExchangeRepo
import unnamed.SingleLiveData

class ExchangeViewModel : BaseViewModel() {
    val repository: ExchangeRepo by lazy { ExchangeRepo() }

    val exchangeListLiveData = SingleLiveData<ExchangeResponse>()

    val exchangeResultLiveData = SingleLiveData<ExchangeResponse>()

    /**
     * Must be set before goldExchange is called, because its id is what gets exchanged.
     */
    var selectedGoods: GoodsBean? = null  // 保存选中的商品

    fun goldExchange() {
        // With nothing selected the call is a silent no-op: no request and no LiveData update.
        selectedGoods?.let { it ->
            launch({ repository.goldExchange(it.id) }, exchangeResultLiveData)
        }
    }

    fun getExchangeList() {
        launch({ repository.getExchangeList() }, exchangeListLiveData)
    }
}
