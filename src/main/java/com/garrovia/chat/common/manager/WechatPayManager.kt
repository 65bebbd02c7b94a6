/*
 * Starts a WeChat payment from a server-issued PayInfoBean and relays the outcome. doPay stores
 * the caller's callback in a companion field, then sends either a mini-program launch or a direct
 * PayReq through the WeChat API. The result arrives later through onWechatResponse (an SDK
 * response) or handlePayResponse (a JSON message). Both are static, so the receiving component can
 * call them without this instance. Both post the outcome on the "WECHAT_PAY_RESULT" bus and invoke
 * the stored callback only on success, clearing it afterward; each step is reported to the
 * recharge monitor log.
 */
package com.garrovia.chat.common.manager

import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.DomainConfig
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.GsonUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPayManager {
    fun doPay(bean: PayInfoBean, onPayResult: (Boolean) -> Unit = {}) {
        // The callback is shared by all instances, so a later doPay replaces one that is still
        // pending. Non-success paths do not clear it.
        payResultCallback = onPayResult
        TTMonitor.report(TTMonitorLogType.recharge, "Recharge WechatPayManager-->bean:${GsonUtil.gson.toJson(bean)}")
        val wxApi = WXAPIFactory.createWXAPI(BaseApplication.instance, "YOUR_WECHAT_APP_ID", true)
        // A useLLP of 1 selects the mini-program flow, which uses userName and path. Any other
        // value builds a standard app pay request from the prepay fields.
        if (bean.useLLP == 1) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = bean.userName
            req.path = bean.path
            // Debug builds launch type 0; all other builds launch type 2.
            req.miniprogramType = if (DomainConfig.isDebugMode()) 0 else 2
            // sendReq's return only reports whether the request was handed to WeChat, not whether
            // the payment succeeded. The outcome comes through the companion methods.
            val result = wxApi.sendReq(req)
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge WechatPayManager-->result:${GsonUtil.gson.toJson(result)}")
        }else {
            val req = PayReq()
            req.appId = bean.appid
            req.partnerId = bean.partnerid
            req.prepayId = bean.prepayid
            req.packageValue = bean.wxpackage
            req.nonceStr = bean.noncestr
            req.timeStamp = bean.timestamp
            req.sign = bean.sign
            val result = wxApi.sendReq(req)
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge WechatPayManager-->result:${GsonUtil.gson.toJson(result)}")
        }
    }

    companion object {
        var payResultCallback: ((Boolean) -> Unit)? = null

        fun onWechatResponse(res: BaseResp) {
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge WechatPayManager-->onResponse:${GsonUtil.gson.toJson(res)}")
            // Success posts true and fires the callback once. Cancel posts false and shows a
            // toast. Any other error code posts false without a toast and keeps the callback.
            when (res.errCode) {
                BaseResp.ErrCode.ERR_OK -> {            // code 0支付成功
                    LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(true)
                    payResultCallback?.invoke(true)
                    payResultCallback = null
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {   // code -2
                    LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(false)
                    AppToast.show(BaseApplication.instance.getString(R.string.pay_cancel))
                }
                else -> {
                    LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(false)
                }
            }
        }

        fun handlePayResponse(msg: String) {
            // Expects a JSON object with an integer "code". A non-object message or a missing code
            // throws here, before anything is posted.
            val jsonObject = JsonParser.parseString(msg).asJsonObject
            val code = jsonObject["code"].asInt
            // Only 200 counts as success. Every other code posts false and shows the cancel toast.
            if (code == 200) {
                LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(true)
                payResultCallback?.invoke(true)
                payResultCallback = null
            } else {
                LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").post(false)
                AppToast.show(BaseApplication.instance.getString(R.string.pay_cancel))
            }
        }
    }
}
