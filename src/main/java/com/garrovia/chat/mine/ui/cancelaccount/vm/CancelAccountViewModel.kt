/*
 * Drives the account-cancellation screen. Each public method hands launch from BaseViewModel a
 * repository call and a handler that publishes the response into its own observable field:
 * accountCancel feeds cancelResult, accountCancelNotice feeds noticeResult, and logout feeds
 * logoutResult. Observers of one field never see the other methods' results. The methods share
 * only the repository and need no call order.
 */
package com.garrovia.chat.mine.ui.cancelaccount.vm

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.AccountCancelNoticeResponse
import com.garrovia.chat.mine.ui.cancelaccount.model.CancelAccountRepository
import unnamed.SingleLiveData

/**
 * 注销
 */
class CancelAccountViewModel : BaseViewModel() {

    /**
     * Built on first access, so the repository is created only once a request is made.
     */
    val repo: CancelAccountRepository by lazy {
        CancelAccountRepository()
    }

    val noticeResult = SingleLiveData<AccountCancelNoticeResponse>()

    val cancelResult = SingleLiveData<AccountCancelNoticeResponse>()

    /**
     * Unlike the other two fields, this is a plain MutableLiveData typed Any, holding whatever
     * logout returns.
     */
    val logoutResult = MutableLiveData<Any>()


    /**
     * 申请注销帐号
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun accountCancel(){
        launch(
            {
                repo.accountCancel()
            },{ apiResponse ->
                cancelResult.setValue(apiResponse)
            }
        )
    }

    /**
     * 获取注销通知
     */
    fun accountCancelNotice(){
        launch(
            {
               repo.accountCancelNotice()
            },{ apiResponse ->
                noticeResult.setValue(apiResponse)
            }
        )
    }

    /**
     * 退出登录
     */
    fun logout(){
        launch(
            {
                repo.logout()
            },{ apiResponse ->
                logoutResult.setValue(apiResponse)
            }
        )
    }


}
