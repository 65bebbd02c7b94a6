/*
 * Runs a top-up purchase flow. It loads the goods for a site, asks the repository for pay info on
 * the chosen platform, and hands the result to WeChat, Alipay or Honor payment, or opens a pay web
 * page. It then polls the order state until the order is paid or a short timeout ends. The paying
 * flag blocks overlapping requests, and order carries the order number from getPayInfo into
 * checkPayState. On success it publishes topupSuccess, refreshes user info and reloads goods for
 * siteId. The managers and repository are built lazily on first access.
 */
package com.garrovia.chat.common.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.dialog.LoadingDialog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.AlipayManager
import com.garrovia.chat.common.manager.HonorManager
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.WechatPayManager
import com.garrovia.chat.common.model.TopupRepo
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.util.GsonUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.SingleLiveData

class TopupDialogViewModel : BaseViewModel() {
    /**
     * Each holder builds its object only on the first read through the matching getter below, and
     * that object is then reused.
     */
    private val userInfoLazy = lazy { UserInfoViewModel() }
    private val wechatPayLazy = lazy { WechatPayManager() }
    private val alipayLazy = lazy { AlipayManager() }
    private val honorLazy = lazy { HonorManager() }
    private val repoLazy = lazy { TopupRepo() }

    val userInfoViewModel get() = userInfoLazy.value
    val wechatPayManager get() = wechatPayLazy.value
    val alipayManager get() = alipayLazy.value
    val honorManager get() = honorLazy.value
    val repository get() = repoLazy.value

    val goodsResult = SingleLiveData<GoodsResponse>()
    val topupSuccess = MutableLiveData<Boolean>()
    val payResult = MutableLiveData<Boolean>()
    /**
     * Set when getPayInfo starts, and cleared when its response arrives, when exchange finishes,
     * or on a confirmed payment; a second getPayInfo call returns while it is true.
     */
    var paying: Boolean = false
    /**
     * Must hold one of the three Platform constants before getPayInfo is called. Any other value
     * makes getPayInfo clear paying and do nothing.
     */
    var payPlatform: String? = ""
    /**
     * The order number polled by checkPayState. It is cleared when a new request starts, on
     * confirmed payment and when the polling timer runs out.
     */
    var order: String? = null
    var selectedGoods: GoodsBean? = null
    var payTimer: CountDownTimer? = null
    /**
     * Gives a timer of 8000 ms that ticks every 1000 ms, so about eight more checks after the
     * first one.
     */
    val checkTimeoutSeconds = 8
    /**
     * When set, a confirmed payment reloads the goods list for this site.
     */
    var siteId: Int? = null

    @SuppressLint("StaticFieldLeak")
    var loadingPopup: BasePopupView? = null

    /**
     * The WeChat and Alipay callbacks start polling only when they report true. The Honor branch
     * registers no callback, so this method starts no polling for it.
     */
    fun doPay(activity: Activity, bean: PayInfoBean) {
        when (payPlatform) {
            Platform.WECHAT_PAY -> {
                wechatPayManager.doPay(bean) {
                    if (it) checkPayState()
                }
            }

            Platform.ALI_PAY -> {
                // Alipay runs against the top activity of the stack, not the passed one; if there
                // is none, nothing is paid.
                ActivityStackManager.getInstance().topActivity?.let {
                    alipayManager.doPay(it, bean) { boolean ->
                        if (boolean) checkPayState()
                    }
                }
            }

            Platform.HONOR_PAY -> {
                honorManager.pay(activity, bean)
            }
        }
    }

    fun getPayInfo(activity: Activity, id: Int, bean: CouponBean? = null) {
        // Cleared first so a failed or skipped request cannot leave an earlier order to be polled.
        order = null
        when (payPlatform) {
            Platform.WECHAT_PAY -> {
                // These install checks return before paying is set, so a missing app never leaves
                // the flag stuck on.
                if (false == UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    TTMonitor.report(TTMonitorLogType.recharge, "Recharge TopupDialogViewModel-->not install alipay")
                    AppToast.show(activity.getString(R.string.wechat_install_tips))
                    return
                }
            }
            Platform.ALI_PAY -> {
                val isInstall = AppUtils.isAlipayInstalled(activity)
                if (!isInstall) {
                    TTMonitor.report(TTMonitorLogType.recharge, "Recharge TopupDialogViewModel-->not install alipay")
                    AppToast.show(activity.getString(R.string.alipay_install_tips))
                    return
                }
            }

        }
        // Guards against double taps: only the first call gets through until paying is cleared.
        if (paying.not()) {
            paying = true
        } else {
            return
        }

        when (payPlatform) {
            Platform.WECHAT_PAY, Platform.ALI_PAY, Platform.HONOR_PAY -> {
                loadingPopup = LoadingDialog.show2(activity, activity.getString(R.string.pay_is_check))
                launch(api = {
                    repository.getPayInfo(id, payPlatform ?: "", "")
                }, success = {
                    paying = false
                    if (it.isSuccess) {
                        // With no sn in the response the order becomes an empty string, not null,
                        // so checkPayState will still run for it.
                        order = it.data?.sn ?: ""

                        // True here only means pay info was obtained, not that the payment
                        // completed.
                        payResult.value = true
                        it.data?.let { info ->
                            // Any channel other than 1 opens the pay URL when one is given
                            if (info.payChannel != 1) {
                                val url = info.payUrl
                                // Example: payChannel 2 with a non-empty payUrl opens the page and
                                // starts no polling; payChannel 2 with an empty URL, or payChannel
                                // 1 with any URL, goes through doPay.
                                if (!url.isNullOrEmpty() && url.isNotEmpty()) {
                                    WebManager.openWebPage(info.payUrl ?: "")
                                } else {
                                    doPay(activity, info)
                                }
                            } else {
                                doPay(activity, info)
                            }
                        }
                    } else {
                        payResult.value = false
                    }
                    TTMonitor.report(
                        TTMonitorLogType.recharge,
                        "Recharge Topup-->payBtn>result:" + GsonUtil.instance.toJson(it.data)
                    )
                    loadingPopup?.dismiss()
                })
            }
            else -> {
                paying = false
            }
        }
    }

    /**
     * Clears paying and reports success, but never touches order or the polling timer.
     */
    fun exchange(id: Int) {
        launch(api = {
            repository.exchange(id)
        }, success = {
            paying = false
            if (it.isSuccess) {
                topupSuccess.value = true
                AppToast.show(BaseApplication.getInstance().getString(R.string.topup_success))
            }
        })
    }

    fun getGoodsList(site: Int) {
        launch(api = {
            repository.getGoodsList(site)
        }, success = {
            goodsResult.value = it
        })
    }

    fun checkPayState() {
        // Stops any earlier polling loop so only one timer runs; with no order the method returns
        // right after.
        payTimer?.cancel()
        val currentOrder = order ?: return

        launch(api = {
            repository.checkPayState(currentOrder)
        }, success = {
            if (it.isSuccess && it.data?.isPaySuccess() == true) {
                paying = false
                topupSuccess.value = true
                userInfoViewModel.refreshUserInfo()
                siteId?.let { id -> getGoodsList(id) }
                ActivityStackManager.getInstance().currentActivity?.let { activity ->
                    AppToast.show(activity.getString(R.string.topup_success))
                }
                order = null
            } else {
                // Poll the order state once a second until the timeout runs out
                payTimer = object : CountDownTimer(checkTimeoutSeconds * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        launch(api = {
                            repository.checkPayState(currentOrder)
                        }, success = {
                            if (it.isSuccess && it.data?.isPaySuccess() == true) {
                                paying = false
                                topupSuccess.value = true
                                userInfoViewModel.refreshUserInfo()
                                siteId?.let { id -> getGoodsList(id) }
                                ActivityStackManager.getInstance().currentActivity?.let { activity ->
                                    AppToast.show(activity.getString(R.string.topup_success))
                                }
                                // Cancelling stops the remaining ticks, and onFinish is not called
                                // after a cancel, so order is cleared on the next line instead.
                                payTimer?.cancel()
                                order = null
                            }
                        })
                    }

                    override fun onFinish() {
                        // After the timeout, order is null, so any later checkPayState call
                        // returns at once until a new getPayInfo stores an order.
                        order = null
                    }
                }
                payTimer?.start()
            }
        })
    }

}
