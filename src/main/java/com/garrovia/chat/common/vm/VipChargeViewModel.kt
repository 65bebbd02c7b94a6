/*
 * Exposes three VIP purchase requests to the UI. Each method hands a repository call to
 * launchWithResult with a callback that stores the result in its own SingleLiveData. Observers of
 * payInfoData, diamondGoldResult or vipData therefore see only their own request's outcome.
 */
package com.garrovia.chat.common.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.model.VipChargeRepository
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import unnamed.SingleLiveData

class VipChargeViewModel : BaseViewModel() {
    var pageNum = 1
    val repo: VipChargeRepository by lazy { VipChargeRepository() }

    val payInfoData = SingleLiveData<PayInfoBean>()
    val vipData = SingleLiveData<BuyVipResponse>()
    /**
     * Typed Any? so whatever the coin or diamond purchase returns, including null, is passed on
     * unchanged.
     */
    val diamondGoldResult = SingleLiveData<Any>()

    fun createVipOrder(goodsId: Int, payMethod: Int) {
        launchWithResult(
            { repo.createVipOrder(goodsId, payMethod) },
            { payInfoData.value = it }
        )
    }

    /** 金币/钻石购买VIP */
    fun diamondAndGoldBuyVip(goodsId: Int, type: Int) {
        launchWithResult(
            { repo.diamondAndGoldBuyVip(goodsId, type) },
            { diamondGoldResult.value = it }
        )
    }

    fun getVip() {
        launchWithResult(
            { repo.getVip() },
            { vipData.value = it }
        )
    }
}
