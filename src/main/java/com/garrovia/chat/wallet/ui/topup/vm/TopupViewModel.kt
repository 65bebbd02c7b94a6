/*
 * Runs the top-up screen: it loads goods and balance, asks the server for an order on the chosen
 * pay channel, and hands that order to the WeChat, Alipay or Honor manager or to a web page. After
 * a successful SDK payment it polls the order status until it succeeds or a short window runs out.
 * The pay methods share orderSn, paying, payChannel, payCheckTimer and couponApplied. payChannel
 * must be set before requestPayInfo, and orderSn must come from requestPayInfo before
 * checkPayState can do anything. Results reach the screen through the SingleLiveData fields.
 */
package com.garrovia.chat.wallet.ui.topup.vm

import android.app.Activity
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.widget.RadioButton
import android.widget.TextView
import app.mine.binding.TopupBinding
import app.mine.binding.TopupNewBinding
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.getColorRes
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.AlipayManager
import com.garrovia.chat.common.manager.HonorManager
import com.garrovia.chat.common.manager.UserInfoViewModel
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.WechatPayManager
import com.garrovia.chat.common.model.TopupRepo
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.view.IconSpan
import com.garrovia.chat.mine.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.SingleLiveData
import androidx.core.content.ContextCompat

class TopupViewModel : BaseViewModel() {

    val userInfoViewModel by lazy { UserInfoViewModel() }
    val wechatPayManager by lazy { WechatPayManager() }
    val alipayManager by lazy { AlipayManager() }
    val honorManager by lazy { HonorManager() }

    /**
     * exchangeGoods also posts its result here, so observers get both plain list loads and
     * exchange responses.
     */
    val goodsListState: SingleLiveData<GoodsResponse> = SingleLiveData() // 商品列表

    val balanceState: SingleLiveData<BalanceBean> = SingleLiveData() // 余额

    val payInfoState: SingleLiveData<PayInfoBean> = SingleLiveData()

    val paySuccessState: SingleLiveData<PayInfoBean> = SingleLiveData()

    val repository by lazy { TopupRepo() }

    /**
     * Set from the order response and cleared at the start of each new request, on confirmed
     * payment, and when the polling window ends; checkPayState does nothing while it is null.
     */
    var orderSn: String? = null
    /**
     * This is the length of the whole polling window, not the gap between checks: 8 * 1000L gives
     * an 8000 ms countdown that ticks every 1000 ms.
     */
    val pollIntervalSeconds: Int = 8
    var payCheckTimer: CountDownTimer? = null
    /**
     * Set in startPay, true only when the order's useLLP equals 1.
     */
    var useLlp: Boolean = false

    /**
     * Blocks a second order request while one is in flight. requestPayInfo clears it in its
     * response callback or when the channel is unsupported, and exchangeGoods also clears it.
     */
    var paying: Boolean = false // 正在支付

    /**
     * Compared against the Platform constants; any other value, including this empty start value,
     * makes requestPayInfo skip the request.
     */
    var payChannel: String? = ""
    var payByWeb: Boolean = false // H5支付

    // ----优惠券---
    var coupon: CouponBean? = null
    var selectedGoods: GoodsBean? = null
    /**
     * Reset to false after payment is confirmed; while true, updateCouponView shows the generic
     * tips text.
     */
    var couponApplied = false

    /**
     * Adds two trailing spaces and puts a centered image span over the last one only. For "100"
     * the string is "100  " (length 5), so the span covers 4..5. If the drawable can't be loaded,
     * the text view is left untouched.
     */
    fun showDiamondText(textView: TextView, content: String) {
        val str = "$content  " // 空两格，图标占位
        val spannableString = SpannableString(str)
        val start = str.length
        val end = str.length
        val drawable = ContextCompat.getDrawable(textView.context, R.mipmap.ic_diamond_20)
        // The span draws with these bounds, so without them the icon would have no size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable?.let {
            spannableString.setSpan(
                IconSpan(it, 2),
                start - 1,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        }
    }

    /**
     * Keeps the button's top and bottom drawables, sets the wallet icon at the start, and sets a
     * selectable or greyed marker at the end depending on canExchange. Nothing happens if the
     * button isn't in the group.
     */
    fun updateGoldPayIcon(binding: TopupBinding, goodsBean: GoodsBean) {

        binding.radioGroup.findViewById<RadioButton?>(R.id.itemGoldPay)
            ?.apply {
                val drawableStart =
                    ContextCompat.getDrawable(binding.root.context, R.mipmap.ic_wallet_gold_24)
                val drawableEnd =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        if (goodsBean.canExchange()) R.drawable.selector_small
                        else R.mipmap.ic_noselect_small
                    )
                setCompoundDrawablesWithIntrinsicBounds(
                    drawableStart, compoundDrawables[1], drawableEnd, compoundDrawables[3]
                )
            }
    }

    fun bindGoods(binding: TopupNewBinding, goodsBean: GoodsBean) {
    }

    // 检查支付状态
    fun checkPayState() {
        // Stops any earlier countdown so two polls never run for the same screen.
        payCheckTimer?.cancel()
        this@TopupViewModel.orderSn?.let { sn ->
            launch({
                // Makes one check right away; only if it doesn't report success does the countdown
                // below start.
                repository.checkPayState(sn)
            }, { info ->
                if (info.isSuccess && info.data?.isPaySuccess() == true) {
                    paySuccessState.value = info
                    userInfoViewModel.refreshUserInfo()
                    loadGoodsList()
                    val topActivity = ActivityStackManager.getInstance().currentActivity
                    if (topActivity is Activity) {
                        AppToast.show(topActivity.getString(R.string.topup_success))
                    }
                    // Clearing the order number makes later checkPayState calls no-ops until a new
                    // order is made.
                    this@TopupViewModel.orderSn = null
                    couponApplied = false
                } else {
                    // Each tick sends its own status request using the captured sn, so responses
                    // can overlap. The first success cancels the timer.
                    payCheckTimer = object : CountDownTimer(pollIntervalSeconds * 1000L, 1000L) {
                        override fun onFinish() {
                            // The window ran out without success; the order number is dropped, so
                            // further checks stop.
                            this@TopupViewModel.orderSn = null
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            launch({
                                repository.checkPayState(sn)
                            }, { info ->
                                if (info.isSuccess && info.data?.isPaySuccess() == true) {
                                    paySuccessState.value = info
                                    userInfoViewModel.refreshUserInfo()
                                    loadGoodsList()
                                    val topActivity = ActivityStackManager.getInstance().currentActivity
                                    if (topActivity is Activity) {
                                        AppToast.show(topActivity.getString(R.string.topup_success))
                                    }
                                    payCheckTimer?.cancel()
                                    this@TopupViewModel.orderSn = null
                                    couponApplied = false
                                }
                            })
                        }
                    }

                    payCheckTimer?.start()
                }
            })
        }
    }


    fun requestPayInfo(activity: Activity, goodsId: Int, couponBean: CouponBean? = null) {
        // Drops the previous order and its poll first, so a late poll can't report the old order
        // as paid.
        orderSn = null
        payCheckTimer?.cancel()
        if (this.payChannel == Platform.WECHAT_PAY) {
            // Returns early after showing the toast; apply adds a monitor report of the missing
            // app.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) return AppToast.show(
                activity.getString(R.string.wechat_install_tips)
            ).apply {
                TTMonitor.report(TTMonitorLogType.recharge, "Recharge Topup-->not install wechat")
            }
        } else if (this.payChannel == Platform.ALI_PAY) {
            if (!AppUtils.isAlipayInstalled(activity)) return AppToast.show(activity.getString(R.string.alipay_install_tips))
                .apply {
                    TTMonitor.report(TTMonitorLogType.recharge, "Recharge Topup-->not install aliPay")
                }
        }
        // Checked after the install checks, so a missing app never sets paying.
        if (paying) return
        else paying = true
        // 只有支持的支付渠道才请求支付信息
        if (payChannel == Platform.WECHAT_PAY || payChannel == Platform.ALI_PAY || payChannel == Platform.HONOR_PAY) {
            // The channel and coupon id go as strings; with no coupon the id is an empty string.
            launch({ repository.getPayInfo(goodsId, "" + (payChannel ?: ""), "" + (couponBean?.id?.toString() ?: "")) }, { info ->
                payInfoState.value = info
                if (info.isSuccess) {
                    // A missing sn becomes an empty string rather than null, so checkPayState
                    // still runs for it.
                    orderSn = info.data?.sn ?: ""
                    info.data?.let { orderBean ->
                        if (orderBean.payChannel == 1) {
                            payByWeb = false
                            startPay(activity, orderBean)
                        } else if (orderBean.payUrl.isNullOrEmpty().not()) {
                            payByWeb = true
                            WebManager.openWebPage(orderBean.payUrl ?: "")
                        } else {
                            payByWeb = false
                            startPay(activity, orderBean)
                        }
                    }
                }
                // Cleared in this callback whether or not the request succeeded.
                paying = false
            })
        } else {
            paying = false
        }
    }

    fun startPay(activity: Activity, orderBean: PayInfoBean) {
        // Records whether the order uses LLP before it is handed to any pay manager.
        useLlp = orderBean.useLLP == 1
        if (this.payChannel == Platform.WECHAT_PAY) {
            // The WeChat and Alipay callbacks start status polling only when the SDK reports
            // success.
            wechatPayManager.doPay(orderBean) { success ->
                if (success) {
                    checkPayState()
                }
            }
        } else if (this.payChannel == Platform.ALI_PAY) {
            alipayManager.doPay(activity, orderBean) { success ->
                if (success) {
                    checkPayState()
                }
            }
        } else if (this.payChannel == Platform.HONOR_PAY) {
            // No callback is passed here, so this method starts no status check for Honor pay.
            honorManager.pay(activity, orderBean)
        }
    }

    fun updateCouponView(binding: TopupBinding) {
        // Shown in grey when the coupon is already used or there is none; otherwise the coupon's
        // diamondText is shown in red, or an empty string if it has none.
        if (couponApplied || coupon == null) { // 已使用或无优惠券
            binding.itemCoupon.setContent(
                binding.root.context.getStringRes(R.string.topup_coupon_tips)
            )
            binding.itemCoupon.setContentTextColor(binding.root.context.getColorRes(R.color.color_BCBCBD))
        } else coupon?.apply {
            binding.itemCoupon.setContent(diamondText ?: "")
            binding.itemCoupon.setContentTextColor(binding.root.context.getColorRes(R.color.color_FF5252))
        }
    }


    // 兑换充值
    fun exchangeGoods(goodsId: Int) {
        // Swaps a goods item by id, posts the response as a goods list, and clears paying. On
        // success it shows the toast through the application context, so it needs no activity.
        launch(
            { repository.exchange(goodsId) },
            { info ->
            goodsListState.value = info
            paying = false
            if (info.isSuccess) {
                AppToast.show(BaseApplication.instance.getString(R.string.topup_success))
            }
        })
    }

    fun loadBalance() {
        launch({ repository.getBalance() }, { info ->
            balanceState.value = info
        })
    }

    /**
     * Also called after confirmed payment so the list reflects the new purchase.
     */
    fun loadGoodsList() {
        launch({ repository.getGoodsList() }, { info ->
            goodsListState.value = info
        })
    }
}
