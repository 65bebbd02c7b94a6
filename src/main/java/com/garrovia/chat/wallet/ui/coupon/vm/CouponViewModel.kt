/*
 * Exposes two coupon requests to the UI. Each method runs a CouponRepo call through launch and
 * publishes the response on its own SingleLiveData: one for the coupon list and one for the result
 * of checking a single coupon.
 */
package com.garrovia.chat.wallet.ui.coupon.vm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CheckCouponResponse
import com.garrovia.chat.common.net.entity.CouponResponse
import com.garrovia.chat.wallet.ui.coupon.model.CouponRepo
import unnamed.SingleLiveData

class CouponViewModel : BaseViewModel() {
    /**
     * Built lazily, so the repository is created only when the first request is made.
     */
    val repository by lazy {
        CouponRepo()
    }

    val couponListState = SingleLiveData<CouponResponse>()
    val checkCouponState = SingleLiveData<CheckCouponResponse>()

    fun checkCoupon(userCouponId: String) {
        launch({
            repository.checkCoupon(userCouponId)
        }, {
            checkCouponState.value = it
        })
    }

    fun getCouponList() {
        launch({
            repository.getCouponList()
        }, {
            it.data?.list?.map { item -> item.convertDate() }
            couponListState.value = it
        })
    }
}
