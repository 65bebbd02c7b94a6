/*
 * Starts an Alipay payment for a PayInfoBean and turns the SDK result map into a success callback
 * or a toast. When useLLP is 1 it opens the order in a web page instead and returns without
 * calling back. Otherwise a GlobalScope coroutine calls payV2, reports the bean and the result to
 * TTMonitor, and branches on resultStatus.
 */
package com.garrovia.chat.common.manager

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.net.entity.AlipayResultBean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.GsonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlipayManager {

    fun doPay(activity: Activity, bean: PayInfoBean, onPayResult: (Boolean) -> Unit = {}) {
        // Exceptions from opening the page are printed and swallowed, and onPayResult is never
        // invoked on this path.
        if (bean.useLLP == 1) {
            try {
                WebManager.openWebPage(bean.order)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }
        // payV2 waits for the user to finish in the Alipay flow, so it runs in a coroutine rather
        // than on the caller's thread.
        GlobalScope.launch {
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge AlipayManager-->bean:" + GsonUtil.getGson().toJson(bean))
            val payTask = PayTask(activity)
            val result = payTask.payV2(bean.order, true) // 调起支付宝 sdk 支付并获取支付结果
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge AlipayManager-->result:" + GsonUtil.getGson().toJson(result))
            if (result.isNotEmpty()) {
                if (result.containsKey("resultStatus")) {
                    if (result["resultStatus"] == "9000") {
                        // onPayResult is only ever invoked with true, and it runs on the
                        // coroutine's thread.
                        onPayResult.invoke(true)
                    } else if (result["resultStatus"] == "6001") {
                        // A cancelled payment only shows a toast; the callback is not called.
                        AppToast.show(BaseApplication.instance.getString(R.string.pay_cancel))
                    } else {
                        // memo takes priority over result when both keys are present.
                        if (result.containsKey("memo")) {
                            //memo 为支付失败的描述
                            AppToast.show(result["memo"])
                        } else if (result.containsKey("result")) {
                            val alipayRetBean = result["result"]
                            if (!alipayRetBean.isNullOrBlank()) {
                                // The result string is parsed as JSON, and its sub_msg is shown; a
                                // blank result shows nothing.
                                val alipayResultBean = GsonUtil.getGson().fromJson(alipayRetBean, AlipayResultBean::class.java)
                                AppToast.show(alipayResultBean.alipay_trade_app_pay_response.sub_msg)
                            }
                        } else {
                            AppToast.show("支付失败，请稍候重试")
                        }
                    }
                } else {
                    AppToast.show("支付失败，请稍候重试")
                }
            } else {
                AppToast.show("支付失败，请稍候重试")
            }
            // Logged after every SDK call, whatever the outcome.
            AppLogger.error("AlipayManager", result.toString())
        }
    }
}
