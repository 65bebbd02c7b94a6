/*
 * Suspending calls for the VIP purchase flows. Each call builds a request body from its arguments,
 * runs the API call inside the inherited executeHttp block, and returns that call's ApiResponse.
 */
package com.garrovia.chat.common.model

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.CreateVipOrderRequest
import com.garrovia.chat.common.net.entity.DiamondGoldVipOrderRequest
import com.garrovia.chat.common.net.entity.PayInfoBean
import app.service.ServiceLocator

class VipChargeRepository : BaseRepository() {
    /**
     * 创建VIP订单
     */
    suspend fun createVipOrder(
        goodsId:Int,
        payMethod: Int,
    ):ApiResponse<PayInfoBean> {
        return executeHttp {
            // Order creation goes through the notify API. The other two calls here use the chat
            // API.
            ServiceLocator.instance.getNotifyApi().createVipOrder(CreateVipOrderRequest(goodsId,payMethod))
        }
    }

    /**
     * 购买VIP
     */
    suspend fun diamondAndGoldBuyVip(
        goodsId:Int,
        type: Int,
    ):ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.instance.getChatApi().diamondAndGoldBuyVip(DiamondGoldVipOrderRequest(goodsId,type))
        }
    }

    /**
     * 获取VIP购买信息
     */
    suspend fun getVip(
    ):ApiResponse<BuyVipResponse> {
        return executeHttp {
            // This call takes no arguments, so no request body is built for it.
            ServiceLocator.instance.getChatApi().getVip()
        }
    }
}
