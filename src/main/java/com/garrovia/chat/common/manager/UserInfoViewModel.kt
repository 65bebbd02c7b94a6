/*
 * Wraps user-account requests in a view model. Each public method starts a request through
 * launchWithResult, calls the matching UserRepository method, and hands the response to a res
 * callback. That callback either publishes the response on one of the LiveData fields or pushes it
 * into global managers such as LoginManager and UserManager. getMyInfo and getNewLikeMeTotal keep
 * their running Job so that a new call can cancel the previous one first. The other methods start
 * independent requests that may overlap.
 */
package com.garrovia.chat.common.manager

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.net.entity.LikeMeTotal
import com.garrovia.chat.common.net.entity.MyInfo
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.page.PageRouter
import kotlinx.coroutines.Job
import unnamed.SingleLiveData

class UserInfoViewModel : BaseViewModel() {
    /**
     * This job and likeMeTotalJob are held only so the next call of the same kind can cancel a
     * request still running.
     */
    private var myInfoJob: Job? = null
    private var likeMeTotalJob: Job? = null
    val repository = UserRepository()
    val userBaseInfo: SingleLiveData<UserBaseInfoResponse> = SingleLiveData()
    val checkHasCallResult: MutableLiveData<CheckHasCallResponse> = MutableLiveData()
    val likeMeTotal: SingleLiveData<LikeMeTotal> = SingleLiveData()
    val myInfoResult: SingleLiveData<MyInfo> = SingleLiveData()
    val heartResult: SingleLiveData<HeartResponse> = SingleLiveData()
    val signSuccess: SingleLiveData<SignSuccess> = SingleLiveData()

    fun getMyInfo() {
        myInfoJob?.cancel()
        myInfoJob = launchWithResult(
            block = {
                repository.getMyInfo()
            }, res = { myInfoResult.value = it })
    }

    fun getNewLikeMeTotal() {
        likeMeTotalJob?.cancel()
        likeMeTotalJob = launchWithResult(
            block = {
                repository.getNewLikeMeTotal()
            }, res = {
                likeMeTotal.value = it
            })
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun checkHasCall() {
        launchWithResult(
            block = { repository.checkHasCall() },
            res = {
                if (it.isSuccess) {
                    // Failed responses leave the last successful value in place instead of
                    // clearing it.
                    checkHasCallResult.value = it.data
                }
            }
        )
    }

    /**
     * fromPage is used only when the balance error opens the top-up flow, and defaults to the
     * UNKNOWN_GO front page.
     */
    fun heart(
        userId: String,
        source: Int? = null,
        bizId: Int? = null,
        fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage,
    ) {
        // heartResult is set before the error branch, so observers receive failed responses too.
        launchWithResult(
            block = { repository.heart(userId, source, bizId) },
            res = {
                heartResult.value = it
                if (!it.isSuccess) {
                    when (it.code) {
                        HttpError.CASH_NOT_ENOUGH_ERROR.code -> {
                            // If no activity is current, the top-up prompt is silently skipped.
                            ActivityStackManager.getInstance().currentActivity?.let { context ->
                                WalletManager.showTopupForNoDiamond(context, fromPage)
                            }
                        }

                        409 -> {
                            PageRouter.navigateTo("/add/commonWords")
                        }
                    }
                }
            }
        )
    }


    fun refreshImSign() {
        launchWithResult(block = { repository.requestImSig() }, res = {
            if (it.data != null) {
                // A null sign inside non-null data is stored as an empty string.
                LoginManager.setImSig(it.data?.sign ?: "")
            }
            TTMonitor.report(TTMonitorLogType.chat, "Im_Sign_res:${it.code}}")
            if (!it.isSuccess) {
                // The monitor report above runs for every response, but only failures are also
                // logged with their code.
                HTlog.log(34, it.code.toString(), "1")
            }
        })

    }

    fun refreshUserInfo() {
        launchWithResult(block = { repository.getBaseUserInfo() }, res = {
            if (it.data != null) {
                // The shared cache is updated before userBaseInfo emits, so observers reading
                // UserManager see the new data.
                UserManager.getInstanceLazy().updateUserInfo(it.data!!)
            }
            userBaseInfo.value = it
        })
    }

    fun updateUserStatus(type: Int) {
        // The response is ignored; callers get no result or error signal.
        launchWithResult(block = { repository.updateUserStatus(type) }, res = {})
    }

}
