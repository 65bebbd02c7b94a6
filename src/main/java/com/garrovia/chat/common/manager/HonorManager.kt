/*
 * Wraps the Honor app-market joint SDK and the Honor IAP client for this app, covering
 * phone-binding gates, verification-code sending, SDK init and login, and paid orders. Actions
 * that need a bound phone go through checkBindPhone, which either runs them or shows a dialog that
 * routes to phone verification with a site code. Payment takes two steps: pay creates an order
 * intent and starts it for a result with payRequestCode, and the host activity must forward that
 * result to onActivityResult, which parses the purchase and consumes it. One IapClient is created
 * lazily and reused across both steps, and sendingCode stops code requests from overlapping.
 */
package com.garrovia.chat.common.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hihonor.appmarketjointsdk.bean.init.AppParams
import com.hihonor.appmarketjointsdk.callback.APICallback
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk
import com.hihonor.iap.framework.utils.JsonUtil
import com.hihonor.iap.sdk.Iap
import com.hihonor.iap.sdk.IapClient
import com.hihonor.iap.sdk.bean.ConsumeReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq
import com.hihonor.iap.sdk.bean.PurchaseProductInfo
import com.hihonor.iap.sdk.utils.IapUtil
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import kotlinx.coroutines.CoroutineScope

class HonorManager {

    /**
     * Created on first use and shared by every code request sent through this manager.
     */
    val repo: HonorRepository by lazy { HonorRepository() }

    companion object {
        /**
         * Process-wide shared instance, built lazily on first access.
         */
        val instance by lazy { HonorManager() }

        /**
         * Request code that pay passes to startActivityForResult and that onActivityResult checks
         * for, so results carrying any other code are ignored.
         */
        val payRequestCode = 1254774
    }

    /**
     * Set while a send-code request is in flight, so repeated taps do nothing; it is cleared when
     * the request block finishes, whether it returns or throws.
     */
    var sendingCode = false

    /**
     * Runs doAction at once when the user has a phone; otherwise it only shows the dialog, and
     * doAction is not run, even after the user binds a phone.
     */
    fun checkBindPhone(context: Context, codeSite: Int, doAction: () -> Unit) {
        if (UserManager.instance.hasPhone) {
            doAction()
        } else {
            val text = context.getString(R.string.bind_phone_content)
            val btn = context.getString(R.string.bind_phone_button)
            BaseDialog.show(context,
                contentTxt = text,
                confirmTxt = btn,
                onConfirm = {
                    PageRouter.navigateWithSite(
                        "/login/phoneVerify",
                        codeSite
                    )
                }
            )
        }
    }

    fun realName(context: Context) {
        // Real-name flow needs a bound phone first; users who are already verified go to the
        // completion page instead of the form.
        checkBindPhone(context, 14) {
            if (UserManager.instance.isRealName()) {
                PageRouter.navigate("/mine/completeCertification")
            } else {
                PageRouter.navigate("/user/realName")
            }
        }
    }

    fun setPwd(context: Context, coroutineScope: CoroutineScope) {
        checkBindPhone(context, 3) {
            // Sends the code straight away for the bound phone; the 8 goes to the server as the
            // code type and the 3 goes to the code page as the site.
            doSendCode(coroutineScope, 8, 3)
        }
    }

    fun doSendCode(coroutineScope: CoroutineScope, codeSite: Int, codeType: Int) {
        if (sendingCode) return
        sendingCode = true
        coroutineScope.launchRequest({
            try {
                // Falls back to an empty phone string when no user info is loaded.
                val phone = UserManager.instance.userInfo?.phone ?: ""
                repo.sendCode(codeType, phone)
            } finally {
                sendingCode = false
            }
        }, onSuccess = { bean ->
            sendingCode = false
            AppToast.show(BaseApplication.getInstance().getString(R.string.send_code_success))
            val phone = UserManager.instance.userInfo?.phone ?: ""
            PageRouter.navigateWithStringPostcard(
                "/login/phoneCode",
                phone
            ) {
                it.withInt("SITE_KEY", codeSite)
                // When the response has no countDown data, the code page gets 0.
                it.withInt("COUNT_DOWN_KEY", bean.data?.countDown ?: 0)
                it
            }
        })
    }

    var iapClient: IapClient? = null
    /**
     * Builds the client on the first call and returns the cached one afterwards, so the client
     * keeps the context from that first call.
     */
    fun getIapClient(activity: Context): IapClient {
        if (iapClient == null) {
            iapClient =
                Iap.getIapClient(activity, "YOUR_HONOR_APP_ID", "YOUR_HONOR_CP_ID")
        }
        return iapClient!!
    }

    fun init(initCall: APICallback) {
        val appParams = AppParams.Builder()
            .enableLog(true)
            .appId("YOUR_HONOR_APP_ID")
            .setUserPrivacyState(true)
            .build()
        // The outcome of initialisation is delivered asynchronously through initCall.
        AMJointSdk.init(appParams, initCall)
    }

    fun login(loginCall: APICallback) {
        AMJointSdk.doLogin(loginCall)
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: Activity,
        onPayResult: (Boolean) -> Unit = {}
    ) {
        // Only the payment request code is handled here, and any result code other than RESULT_OK
        // is treated as a cancelled payment.
        if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val purchaseResultInfo = IapUtil.parsePurchaseResultInfoFromIntent(data)
                // A result intent with no parsable purchase info is also treated as a
                // cancellation.
                if (purchaseResultInfo == null) {
                    AppToast.show(BaseApplication.getInstance().getString(R.string.pay_cancel))
                    return
                }
                try {
                    val purchaseProductInfo = JsonUtil.parse(
                        purchaseResultInfo.purchaseProductInfo,
                        PurchaseProductInfo::class.java
                    )
                    // State 0 is the only state that consumes the purchase token and reports
                    // success through onPayResult; every other state shows a failure toast with
                    // the order id, and onPayResult is never called with false here.
                    when (purchaseProductInfo!!.purchaseState) {
                        0 -> {
                            // 执行消耗操作
                            val consumeReq = ConsumeReq()
                            consumeReq.purchaseToken = purchaseProductInfo.purchaseToken
                            getIapClient(activity).consumeProduct(consumeReq)
                                .addOnSuccessListener { comsumeResp ->
                                    onPayResult(true)
                                }
                                .addOnFailureListener { e ->
                                    AppToast.show("商品消耗失败 ${purchaseProductInfo?.orderId}")
                                }
                        }

                        2, 4 -> {
                            AppToast.show("支付失败 ${purchaseProductInfo.orderId}")
                        }

                        else -> {
                            AppToast.show("支付失败 ${purchaseProductInfo.orderId}")
                        }
                    }
                } catch (e: Throwable) {
                    // Parse errors land here, including a null parsed product hitting the non-null
                    // assertion, and the toast shows the exception message.
                    AppToast.show("支付失败 ${e.message}")
                }
            } else {
                AppToast.show(BaseApplication.getInstance().getString(R.string.pay_cancel))
            }
        }
    }

    fun pay(activity: Activity, bean: PayInfoBean) {
        val params = ProductOrderIntentWithPriceReq()
        params.productType = bean.productType
        params.productId = bean.productId
        params.productName = bean.productName
        // Currency is fixed, while the price is passed from the bean unchanged.
        params.currency = "CNY"
        params.price = bean.price
        params.productDesc = bean.productDesc
        // The bean's sn is sent as the business order number.
        params.bizOrderNo = bean.sn
        params.developerPayload = bean.developerPayload
        params.needSandboxTest = 0 //是否试用测试环境:1:需要,0:不需要,
        val task = getIapClient(activity).createProductOrderIntentWithPrice(params)

        task.addOnSuccessListener { createProductOrderResp ->
            val intent = createProductOrderResp.intent
            // A successful response without an intent does nothing: no activity starts and no
            // toast is shown.
            if (intent != null) {
                activity.startActivityForResult(intent, payRequestCode)
            }
        }.addOnFailureListener { e ->
            AppToast.show("支付失败 ${e.errorCode} ${e.message}")
        }
    }
}
