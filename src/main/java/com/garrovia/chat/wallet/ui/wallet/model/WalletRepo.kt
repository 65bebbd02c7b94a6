/*
 * Fetches wallet data over the network through executeHttp: a paged list of asset log entries,
 * filtered by business type and time type, and the account balance.
 */
package com.garrovia.chat.wallet.ui.wallet.model

import com.garrovia.chat.common.http.base.BaseRepository
import app.service.ServiceLocator

class WalletRepo:BaseRepository() {

    /**
     * 获取钱包流水记录
     */
    suspend fun getWalletHistory(businessType: Int, timeType: Int, lastId: Int? = null) =
        executeHttp {
            val option = mutableMapOf(
                "businessType" to businessType,
                "timeType" to timeType
            )
            // The lastId key is left out when lastId is null, which is how the record view model
            // asks for a first page.
            if (lastId != null) {
                option["lastId"] = lastId
            }
            ServiceLocator.instance.getNotifyApi()
                .getAssetLogList(option)
        }

    /**
     * 查询余额
     */
    suspend fun getBalance() = executeHttp { ServiceLocator.instance.getNotifyApi().getBalance() }
}
