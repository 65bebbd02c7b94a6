/*
 * Drives the withdrawal screens: each public method runs one TellerRepo call through
 * BaseViewModel.launch and posts the result to a SingleLiveData that the UI observes.
 * withdrawPageData receives both the page load and the apply result. drawPage keeps the last
 * successful page payload so code can read it without observing.
 */
package com.garrovia.chat.wallet.ui.teller.vm

import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.net.entity.BankcardResp
import com.garrovia.chat.common.net.entity.DrawApply
import com.garrovia.chat.common.net.entity.TellerDrawPage
import com.garrovia.chat.common.net.entity.TrueName
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.teller.model.TellerRepo
import unnamed.SingleLiveData

/**
 *
 * 提币相关数据
 */
class TellerViewModel:BaseViewModel() {

    /**
     * Built on first access, so a ViewModel that never fetches creates no repository.
     */
    val repository: TellerRepo by lazy {
        TellerRepo()
    }

    val withdrawPageData = SingleLiveData<TellerDrawPage>()
    val bankcardData =  SingleLiveData<BankcardResp>()
    val trueNameData = SingleLiveData<TrueName>()

    /**
     * Stays null until loadWithdrawPage or withdrawApply gets a success response; failed responses
     * leave the previous value in place.
     */
    var drawPage:TellerDrawPage ?= null

    fun fetchHideRealInfo() {
        this.launch(
            {
                repository.getHideRealInfo()
            },
            {
                trueNameData.value = it
            }
        )
    }


    fun loadWithdrawPage() {
        this.launch(
            {
                repository.getWithdrawPage()
            },
            {
                withdrawPageData.value = it
                if (it is ApiSuccessResponse) {
                    drawPage = it.response
                }
            }
        )
    }

    /**
     * card defaults to an empty string and is passed to the repository unchanged.
     */
    fun verifyWithdrawBankcard(mobile: String, cardNo: String, trueName: String, card:String = "" ) {
        this.launch(
            {
                repository.verifyWithdrawBankcard(mobile, cardNo, trueName,card)
            },
            {
                bankcardData.value = it
            }
        )
    }

    fun withdrawApply(drawApply: DrawApply) {
        this.launch(
            {
                repository.withdrawApply(drawApply)
            },
            {
                // Observers of the page stream also get the apply result; on success a toast is
                // shown and the returned page replaces the cached one.
                withdrawPageData.value = it
                if (it is ApiSuccessResponse) {
                    AppToast.show(BaseApplication.instance().getString(R.string.teller_submit_success))
                    drawPage = it.response
                }
            }
        )
    }


}
