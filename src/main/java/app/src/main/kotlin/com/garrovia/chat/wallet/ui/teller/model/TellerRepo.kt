/*
 * Sends wallet withdrawal requests: bankcard verification, the hide-real-name flag, the withdrawal
 * page and the application. Each suspend method runs its ServiceLocator.getNotifyApi() call
 * through BaseRepository.executeHttp and returns that ApiResponse. The methods share no
 * state.
 */
package com.garrovia.chat.wallet.ui.teller.model

import app.service.ServiceLocator
import com.garrovia.chat.common.http.base.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BankcardResp
import com.garrovia.chat.common.net.entity.DrawApply
import com.garrovia.chat.common.net.entity.TellerDrawPage
import com.garrovia.chat.common.net.entity.TrueName
import com.garrovia.chat.common.util.WatchManUtil

class TellerRepo : BaseRepository() {

    /**
     * 提现页面验证
     */
    suspend fun verifyWithdrawBankcard(mobile: String, cardNo: String, trueName: String, idNumber: String): ApiResponse<BankcardResp> {
        // Collects the four arguments into a string map. None of them is checked for blank values
        // before sending.
        val requestParam = mutableMapOf<String, String>()
        requestParam["mobile"] = mobile
        requestParam["cardNo"] = cardNo
        requestParam["trueName"] = trueName
        requestParam["idNumber"] = idNumber
        return executeHttp { ServiceLocator.getNotifyApi().verifyWithdrawBankcard(requestParam) }
    }

    /**
     * 是否隐藏真实姓名信息
     */
    suspend fun getHideRealInfo(): ApiResponse<TrueName> {
        return executeHttp {
            ServiceLocator.getNotifyApi().getHideRealInfo()
        }
    }

    suspend fun getWithdrawPage(): ApiResponse<TellerDrawPage> {
        return executeHttp { ServiceLocator.getNotifyApi().getWithdrawPage() }
    }

    /**
     * 提现申请单
     */
    suspend fun withdrawApply(drawApply: DrawApply): ApiResponse<TellerDrawPage> {
        return executeHttp {
            // Set inside the executeHttp block, so the token is fetched anew for each send and
            // overwrites whatever the caller's DrawApply already held.
            drawApply.yidun_token = WatchManUtil.getWatchManToken()
            ServiceLocator.getNotifyApi().applyWithdraw(drawApply)
        }
    }

}
