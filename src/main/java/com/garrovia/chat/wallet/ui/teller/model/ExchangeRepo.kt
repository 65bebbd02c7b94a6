/*
 * Wraps the two exchange calls on the notify API in executeHttp, which yields an ApiResponse.
 * getExchangeList fetches the product list, and goldExchange sends the chosen product id inside a
 * BaseRequest. Both are suspend functions, so callers need a coroutine.
 */
package com.garrovia.chat.wallet.ui.teller.model

import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.ExchangeResponse
import app.service.ServiceLocator

class ExchangeRepo :BaseRepository(){
    suspend fun getExchangeList(): ApiResponse<ExchangeResponse> = executeHttp {
        ServiceLocator.instance.getNotifyApi().getMoneyProductList()
    }

    suspend fun goldExchange(id:Int): ApiResponse<ExchangeResponse> =
        executeHttp {
            ServiceLocator.instance.getNotifyApi().exchangeV2(
                BaseRequest(
                    productId = id
                )
            )
        }
}
