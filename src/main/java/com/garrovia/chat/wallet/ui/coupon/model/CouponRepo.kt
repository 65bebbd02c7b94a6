/*
 * The backpack coupon calls of the wallet API through executeHttp: the coupon list and the check
 * of one coupon before it is used.
 */
package com.garrovia.chat.wallet.ui.coupon.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.CheckCouponResponse
import com.garrovia.chat.common.net.entity.CouponResponse

class CouponRepo : BaseRepository() {

    suspend fun checkCoupon(userCouponId: String): ApiResponse<CheckCouponResponse> = executeHttp {
        ServiceLocator.notifyApi.checkBackpackValid(mapOf("userCouponId" to userCouponId))
    }

    suspend fun getCouponList(): ApiResponse<CouponResponse> = executeHttp {
        ServiceLocator.notifyApi.getBackpackList(emptyMap())
    }
}
