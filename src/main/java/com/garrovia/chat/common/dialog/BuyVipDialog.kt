/*
 * A bottom popup that loads VIP plans, lets the user pick a plan and a payment method, and then
 * pays by WeChat, by Alipay, through a web page, or by exchanging diamonds or gold. onCreate binds
 * the view and observeData starts the fetch. A successful vipData builds both lists, and the pay
 * button then uses the view model's pageNum to choose between creating a cash order and making an
 * exchange. Order info flows into doPay, and every success path ends in onPayResultReceived, which
 * marks the user VIP, broadcasts the purchase, closes the popup and invokes onPayResult.
 */
package com.garrovia.chat.common.dialog

import popup.PopupBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.DialogBuyVipBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.banner.PrivilegeBannerAdapter
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.AlipayManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.WechatPayManager
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.PrivilegeBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.view.SafeLinearLayoutManager
import com.garrovia.chat.common.view.adapter.PayPlatformAdapter
import com.garrovia.chat.common.view.adapter.PriceAdapter
import com.garrovia.chat.common.vm.VipChargeViewModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.indicator.CircleIndicator

/**
 * @description VIP会员弹窗 【金币兑换】【钻石兑换】
 */
class BuyVipDialog(context: Context, val onPayResult: (result: Boolean) -> Unit = {}) : BottomPopupView(context) {

    companion object {
        /**
         * onPayResult is only ever invoked with true, because failures never reach it.
         */
        fun show(context: Context, onPayResult: (result: Boolean) -> Unit = {}) {
            PopupBuilder.Builder(context)
                .asCustom(BuyVipDialog(context, onPayResult))
                .show()
        }
    }

    // Bound in onCreate to popupImplView, which is inflated from getImplLayoutId.
    private lateinit var binding: DialogBuyVipBinding

    // Stays null until vipData succeeds, and later code dereferences it with !!.
    private var response: BuyVipResponse? = null

    private lateinit var buyAdapter: PriceAdapter
    private lateinit var chargeTypeAdapter: PayPlatformAdapter

    // pageNum holds the chosen payment mode: 1 for wxpay, 2 for alipay, 5 for diamondExchange and
    // 6 for amountExchange.
    private val vipChargeViewModel: VipChargeViewModel = VipChargeViewModel()

    val wechatPayManager by lazy { WechatPayManager() }
    val alipayManager by lazy { AlipayManager() }

    override fun onCreate() {
        super.onCreate()
        // Binding has to happen before observeData, because its callbacks set up the banner and
        // the lists through binding.
        binding = DialogBuyVipBinding.bind(popupImplView)
        observeData()
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_vip
    }

    private fun setBanner(list: List<PrivilegeBean>?) {
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(PrivilegeBannerAdapter(list ?: emptyList()))
            .setIndicator(CircleIndicator(context))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeData() {
        vipChargeViewModel.getVip()

        vipChargeViewModel.vipData.observeState(this) {
            onSuccess {
                this@BuyVipDialog.response = it
                showVipData()
                chargeTypeAdapter.notifyDataSetChanged()
            }
        }


        vipChargeViewModel.payInfoData.observeState(this) {
            onSuccess {
                // The popup must be built with an Activity context, or this cast throws.
                doPay(context as Activity, it)
            }
        }


        // The WeChat SDK result comes back asynchronously through this bus event, and a false
        // value is ignored.
        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observe(this) {
            onPayResultReceived(it)
        }

        //钻石兑换vip、金币兑换vip
        vipChargeViewModel.diamondGoldResult.observeState(this) {
            onSuccess {
                onPayResultReceived(true)
            }
        }


        // Success of a web-page payment, whose string payload is ignored.
        LiveEventBus.get<String>("WEB_PAY_VIP_SUCCESS").observe(this) {
            onPayResultReceived(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showVipData() {
        if (response == null) return

        // Selecting a price reapplies that plan's discount to every platform, refreshes the
        // platform grid and reloads the banner with the plan's privileges.
        buyAdapter = PriceAdapter(context, response!!.price) {
            // 更新优惠价格
            applyDiscountPrices()
            chargeTypeAdapter.notifyDataSetChanged()
            setBanner(it.privilege)
        }

        // Preselects the first platform so that one method is highlighted.
        if (!response!!.platforms.isNullOrEmpty()) {
            response!!.platforms?.get(0)?.choice = true
        }

        // 更新优惠价格
        applyDiscountPrices()

        chargeTypeAdapter = PayPlatformAdapter(
            context, response!!.info?.diamond, response!!.info?.amount, response!!.platforms
        ) {
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge BuyVipDialog-->payMode:${vipChargeViewModel.pageNum}")
            // An unrecognized type leaves pageNum unchanged.
            when (it.type) {
                "wxpay" -> {
                    vipChargeViewModel.pageNum = 1

                }

                "alipay" -> {
                    vipChargeViewModel.pageNum = 2
                }

                "amountExchange" -> {
                    vipChargeViewModel.pageNum = 6
                }

                "diamondExchange" -> {
                    vipChargeViewModel.pageNum = 5
                }
            }
        }
        //初始化banner
        response!!.price?.forEach {
            if (it?.isSelected == true) {
                setBanner(it.privilege)
            }
        }

        // A status of 2 switches the button label to a renewal wording.
        if (response!!.info?.status == 2) {
            binding.tvPay.text = "立即续费"
        }

        binding.rvPrice.apply {
            // The price row is horizontal, with scrolling disabled.
            layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                scrollEnabled = false
            }
            adapter = buyAdapter
        }
        binding.rvPayType.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = chargeTypeAdapter
        }

        // The listener is attached only after data arrives, so response is non-null whenever
        // onPayClick runs.
        binding.tvPay.setNonDoubleClickListener {
            onPayClick(it)
        }
    }

    /**
     * 支付按钮点击
     */
    private fun onPayClick(view: View) {
        //上报日志
        TTMonitor.report(TTMonitorLogType.recharge, "Recharge BuyVipDialog-->payMode:${vipChargeViewModel.pageNum}")

        // Only modes 1 and 2 require an installed app. If it is missing, a toast is shown and no
        // order is created.
        when (vipChargeViewModel.pageNum) {
            1 -> {
                val api = UMShareAPI.get(context)
                val isWeChatInstalled = api.isInstall(context as? Activity, SHARE_MEDIA.WEIXIN)
                if (!isWeChatInstalled) {
                    TTMonitor.report(TTMonitorLogType.recharge, "Recharge BuyVipDialog-->not install wechat")

                    AppToast.show(
                        BaseApplication.instance.getString(R.string.wechat_install_tips)
                    )
                    return
                }
            }

            2 -> {
                val isInstalled = AppUtils.isAlipayInstalled(context)
                if (!isInstalled) {
                    TTMonitor.report(TTMonitorLogType.recharge, "Recharge BuyVipDialog-->not install alipay")

                    AppToast.show(
                        BaseApplication.instance.getString(R.string.alipay_install_tips)
                    )
                    return
                }
            }
        }
        //获取选中的折扣ID
        var discountId = 0
        // discountId stays 0 when no plan is selected, and the last selected plan wins.
        response!!.price?.forEach {
            if (it?.isSelected == true) {
                discountId = it.id
            }
        }

        //获取选中的支付平台
        when (vipChargeViewModel.pageNum) {
            1, 2 -> {
                // The cash order's payment info arrives later through payInfoData and doPay.
                vipChargeViewModel.createVipOrder(discountId, vipChargeViewModel.pageNum)
            }

            else -> {
                // Mode 5 maps to exchange type 2 (diamonds), and every other mode, including 6,
                // maps to 1. The result arrives through diamondGoldResult.
                when (vipChargeViewModel.pageNum) {
                    5 -> 2 //钻石兑换
                    else -> 1
                }.let {
                    vipChargeViewModel.diamondAndGoldBuyVip(discountId, it)
                }
            }
        }
    }
    private fun doPay(activity: Activity, bean: PayInfoBean) {
        // Channel 1 pays through the native SDK chosen by pageNum. Any other channel opens payUrl,
        // using an empty string when it is null, and reports back through WEB_PAY_VIP_SUCCESS.
        if (bean.payChannel == 1) {
            when (vipChargeViewModel.pageNum) {
                1 -> {
                    // The outcome returns through the WECHAT_PAY_RESULT event, not through a
                    // callback.
                    wechatPayManager.doPay(bean)
                }

                2 -> {
                    // Alipay reports its result directly through this callback.
                    alipayManager.doPay(activity, bean) {
                        onPayResultReceived(it)
                    }
                }
            }
        } else {
            WebManager.openWebPage(bean.payUrl ?: "")
        }
    }

    private fun onPayResultReceived(result: Boolean) {
        // A false result does nothing, so the popup stays open for another try.
        if (result) {
            // The safe call skips this step when userInfo is null.
            UserManager.instanceLazy.userInfo?.vip = true
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            AppToast.show("购买成功")
            dismiss()
            // onPayResult is called after dismiss, so it runs once the popup has started closing.
            onPayResult.invoke(result)
        }
    }

    /**
     * 应用折扣价
     */
    private fun applyDiscountPrices() {
        // Copies the selected plan's discountPrice onto every platform. For example, a plan
        // discounted to 30 makes every payment option show 30. With no selected plan, the platform
        // prices are left unchanged.
        response!!.price?.forEach {
            if (it?.isSelected == true) {
                response!!.platforms?.forEach { platform ->
                    platform?.discountPrice = it.discountPrice
                }
            }
        }
    }
}
