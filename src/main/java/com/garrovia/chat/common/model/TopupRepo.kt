/*
 * Wraps the recharge calls of the notify API from ServiceLocator: balance, product list, order
 * creation, order status and exchange. Each suspend method hands its call to the inherited
 * executeHttp and returns that ApiResponse. Requests are BaseRequest objects, some turned into
 * maps by GsonUtil first, and no state is kept between calls.
 */
package com.garrovia.chat.common.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.GsonUtil

class TopupRepo : BaseRepository() {

    suspend fun getBalance(): ApiResponse<BalanceBean> = executeHttp {
        ServiceLocator.getNotifyApi().getBalance()
    }

    /**
     * site defaults to 0 and is sent as siteId.
     */
    suspend fun getGoodsList(site: Int = 0): ApiResponse<GoodsResponse> = executeHttp {
        ServiceLocator.getNotifyApi().getProductList(
            GsonUtil.toMap(BaseRequest(siteId = site))
        )
    }

    suspend fun checkPayState(sn: String): ApiResponse<PayInfoBean> = executeHttp {
        ServiceLocator.getNotifyApi().queryOrder(
            GsonUtil.toMap(BaseRequest(sn = sn))
        )
    }

    suspend fun getPayInfo(
        id: Int,
        payType: String,
        userCouponId: String
    ) : ApiResponse<PayInfoBean> {
        // Server-side payment method code for the chosen platform; WeChat and unknown types use 1
        var payMethodValue = 1
        // Example: ALI_PAY gives 2 and HONOR_PAY gives 7, while the WECHAT_PAY branch keeps the
        // default of 1.
        when (payType) {
            Platform.ALI_PAY -> payMethodValue = 2
            Platform.WECHAT_PAY -> payMethodValue = 1
            Platform.HONOR_PAY -> payMethodValue = 7
        }
        return executeHttp {
            // The product id goes in the amount field and the coupon id in user_ucontract_id; this
            // BaseRequest is passed as is, not converted to a map.
            ServiceLocator.getNotifyApi().createRechargeOrder(
                BaseRequest(
                    amount = id,
                    payMethod = payMethodValue,
                    user_ucontract_id = userCouponId
                )
            )
        }
    }

    suspend fun exchange(id: Int) : ApiResponse<GoodsResponse> {
        return executeHttp {
            ServiceLocator.getNotifyApi().exchange(
                BaseRequest(
                    amount = id
                )
            )
        }
    }

    /**
     * Sends the same queryOrder request as checkPayState.
     */
    suspend fun getHideRealInfo(sn: String): ApiResponse<PayInfoBean> = executeHttp {
        ServiceLocator.getNotifyApi().queryOrder(
            GsonUtil.toMap(BaseRequest(sn = sn))
        )
    }

}
