/*
 * Binds and unbinds third-party accounts for a screen that observes this view model's LiveData
 * fields. WeChat and Alipay authorization each yield a code, which thirdBind sends to the
 * repository, and the reply goes to detailState. The WeChat flow is split: loginWithWeChat only
 * sends the request, and the reply must later be passed into handleWxResp. Alipay authorization
 * runs inside the coroutine that follows fetching a signed request string.
 */
package com.garrovia.chat.common.vm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.AuthTask
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiSuccessResponse
import com.garrovia.chat.common.net.entity.AlipayAuthResult
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.util.AppToast
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SingleLiveData

class BindAccountViewModel : BaseViewModel() {

    /**
     * Receives every bind response, including ones that are not successes, because thirdBind
     * assigns the result without checking it.
     */
    val detailState = SingleLiveData<MyDetailBean>()
    val unbindResult = MutableLiveData<Boolean>()
    val unbindBankId = MutableLiveData<Int>()
    val authCode = MutableLiveData<String>()

    val repository by lazy { BindAccountRepository() }

    /**
     * errCode 0 casts the response to SendAuth.Resp, so only replies to the request sent by
     * loginWithWeChat should be passed in here.
     */
    fun handleWxResp(resp: BaseResp) {
        when (resp.errCode) {
            // type 1: WeChat
            0 -> thirdBind((resp as SendAuth.Resp).code, 1)
            -2 -> AppToast.show("取消授权")
            else -> {
                AppToast.show("授权失败")
            }
        }
    }

    fun loginWithWeChat(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true)
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // A true result only means the request was dispatched, and the code arrives later through
        // handleWxResp.
        if (!api.sendReq(req)) {
            AppToast.show("授权失败")
        }
    }

    fun alipayBind(context: Activity) {
        launchRequest({ repository.alipayLoginAuthSign() }) {
            if (it is ApiSuccessResponse) {
                val alipay = AuthTask(context)
                viewModelScope.launch {
                    // authV2 blocks, so it runs on the IO dispatcher. The string it receives is
                    // signContent, then "&sign=", then the signature.
                    val result = withContext(Dispatchers.IO) {
                        alipay.authV2(
                            "${it.response!!.signContent}&sign=${it.response.sign}",
                            true
                        )
                    }
                    val authResult = AlipayAuthResult(result, true)
                    // Only status "9000" goes on to bind. authCode is asserted non-null, so a null
                    // code here throws.
                    if (authResult.resultStatus == "9000") {
                        // type 5: Alipay
                        thirdBind(authResult.authCode!!, 5)
                    } else {
                        AppToast.show("授权失败")
                    }
                }
            }
        }
    }

    /**
     * Callers pass type 1 for WeChat and 5 for Alipay, and userId defaults to empty.
     */
    fun thirdBind(code: String, type: Int, userId: String = "") {
        launchRequest({ repository.thirdBind(code, type, userId)!! }) {
            detailState.value = it
        }
    }

    /**
     * 解绑
     */
    fun unbindAli() {
        launchRequest({ repository.unbindAli() }) {
            if (it.isSuccess) {
                unbindResult.value = true
            }
        }
    }

    fun unbindBank(id: Int) {
        launchRequest({ repository.unbindBank(id) }) {
            if (it.isSuccess) {
                // Publishes the card id instead of a flag so the UI can tell which card was
                // removed. On failure nothing is set.
                unbindBankId.value = id
            }
        }
    }


    /**
     * Same flow as alipayBind, but the code goes to authCode for the caller instead of being bound
     * here.
     */
    fun webAlipayBind(context: Activity) {
        launchRequest({ repository.alipayLoginAuthSign() }) {
            if (it is ApiSuccessResponse) {
                val alipay = AuthTask(context)
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        alipay.authV2(
                            "${it.response!!.signContent}&sign=${it.response.sign}",
                            true
                        )
                    }
                    val authResult = AlipayAuthResult(result, true)
                    if (authResult.resultStatus == "9000") {
                        authCode.value = authResult.authCode
                    } else {
                        AppToast.show("授权失败")
                    }
                }
            }
        }
    }

}
