/*
 * Shows the diamond top-up screen. It loads the goods list through TopupViewModel and fills the
 * goods and payment lists from the response. Once the protocol checkbox is ticked, it starts a
 * payment for the selected goods. The goodsListState success listener sets the balance, pay
 * channel and first selected goods, and later taps in the goods adapter update the same
 * selectedGoods. Payment results are checked either when the CHARGE_PAY_SUCCESS event arrives or
 * in onResume after returning from an outside payment flow. reportPaying(1) during data loading is
 * paired with reportPaying(0) in onDestroy.
 */
package com.garrovia.chat.wallet.ui.topup

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.PlatformAdapter
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColor as getColorCompat
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.util.StatusBarUtil
import com.garrovia.chat.common.view.AlternateLinkClickableSpan
import com.garrovia.chat.common.view.adapter.GoodsSelectAdapter
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.topup.vm.TopupViewModel
import app.mine.binding.TopupNewBinding

@Route(path = "/wallet/topup")
class TopupNewActivity : BaseActivity<TopupNewBinding>() {

    private val viewModel: TopupViewModel by viewModels()
    private lateinit var goodsAdapter: GoodsSelectAdapter

    private var goodsResponse: GoodsResponse? = null

    override fun createBinding(): TopupNewBinding {
        return TopupNewBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.0f)
            .init()
    }

    override fun initView() {
        binding.titleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        initServiceLink()
        initRecyclerView()
        initProtocol()
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun initData() {
        logPageOpen();
        viewModel.loadGoodsList()

        // Paired with reportPaying(0) in onDestroy, so the flag stays set for the whole life of
        // the screen.
        UserManager.instanceLazy.reportPaying(1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {

        binding.button.setNonDoubleClickListener { onPayClick(it) }

        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.setRightMoreClick {
            WebManager.openWebPage(H5Url.recharge)
        }

        viewModel.goodsListState.observeState(this) {
            setSuccessListener { response ->
                updateNetworkState(false)
                // Kept so that onResume can tell whether a goods list has loaded.
                goodsResponse = response
                binding.tvDiamondBalanceNum.text = response.diamond
                // A channel stored under PAY_MODE_KEY takes priority, and response.defaultPay is
                // used only when nothing is stored.
                viewModel.payChannel = MmkvUtil.getString("PAY_MODE_KEY", response.defaultPay)
                goodsAdapter.refreshGoods(response.products)
                // The server's coupon is used unless the user picks another on /wallet/coupon.
                viewModel.coupon = if (response.isCouponAvailable) response.userCouponInfo else null
                showCoupon()
                PlatformAdapter.setup(binding.paymentRecyclerView, response.platforms, response.defaultPay) {
                    viewModel.payChannel = it
                }

                val size = response.products.size
                val index = goodsAdapter.selectedPosition
                // Guards against a selected position outside the refreshed list. For example, with
                // 5 products an index of 5 or -1 skips binding, and selectedGoods keeps its
                // earlier value.
                if (index in 0 until size) {
                    val bean = response.products[goodsAdapter.selectedPosition]
                    viewModel.bindGoods(binding, bean)
                    viewModel.selectedGoods = bean
                }
            }
            setFailedListener { _, _ ->
                updateNetworkState(true)
            }
            setErrorListener {
                updateNetworkState(true)
            }
        }

        LiveEventBus.get<Boolean>("CHARGE_PAY_SUCCESS").observe(this) {
            onChargePaySuccess(it)
        }

        // The coupon screen posts the picked coupon, or null for none.
        binding.tvCoupon.setNonDoubleClickListener { RouterHelper.navigate("/wallet/coupon") }
        LiveEventBus.get<CouponBean>("PICK_COUPON_KEY").observe(this) {
            viewModel.coupon = it
            showCoupon()
        }
    }

    private fun showCoupon() {
        binding.tvCoupon.text = viewModel.coupon?.let { it.diamondText ?: it.title }
            ?: getString(R.string.topup_coupon_tips)
    }

    private fun onChargePaySuccess(aBoolean: Boolean?) {
        // The Boolean payload is ignored, so any event on this key triggers a state check.
        viewModel.checkPayState()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.instanceLazy.reportPaying(0)
    }

    override fun onResume() {
        super.onResume()

        // && binds tighter than ||, so payByWeb alone triggers a check even before any goods have
        // loaded. Otherwise the goods must be loaded, the channel must be ALI_PAY and useLlp must
        // be true.
        if (goodsResponse != null && viewModel.payChannel == Platform.ALI_PAY && viewModel.useLlp || viewModel.payByWeb) {
            viewModel.checkPayState()
        }
    }

    private fun updateNetworkState(netError: Boolean) {
        binding.nsv.visibility = if (netError) View.GONE else View.VISIBLE
        binding.noNetworkLayout.root.visibility = if (netError) View.VISIBLE else View.GONE

        // Runs on every state change and replaces the previous listener, so only one retry handler
        // is ever attached.
        binding.noNetworkLayout.button.setNonDoubleClickListener {
            onRetryClick(it)
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.loadGoodsList()
    }

    private fun onPayClick(view: View) {
        // Returns before any request or log when the agreement is not ticked.
        if (!binding.agreeProtocolCb.isChecked) {
            AppToast.show("请阅读并同意《用户充值协议》")
            return
        }

        val bean = viewModel.selectedGoods
        // selectedGoods stays null until a successful load with a valid position or a tap in the
        // goods list, and until then a pay click does nothing.
        if (bean != null) {
            val id = bean.id
            viewModel.requestPayInfo(this, id, viewModel.coupon)
            reportRechargeLog(bean.price);
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge Topup-->payBtn>Goods:" + bean.num + "钻石+送" + bean.awardDiamond + "钻石")
        }
    }

    private fun initServiceLink() {
        val content = "如充值未到账，请联系在线客服"
        val spannableString = SpannableStringBuilder(content)
        val start = content.indexOf("在线客服")
        val colorSpan = AlternateLinkClickableSpan("tata://kefu", R.color.color_333333)
        // start + 4 is the length of "在线客服", so the span covers exactly those four characters.
        spannableString.setSpan(colorSpan, start, start + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        binding.tvConnectService.movementMethod = LinkMovementMethod.getInstance()
        binding.tvConnectService.text = spannableString
    }

    private fun initProtocol() {
        val mContext = binding.root.context
        binding.protocolTv.setClickableSpans(
            "我已阅读并同意《用户充值协议》", false,
            arrayOf(ClickSpan(mContext.getColorCompat(R.color.color_666666), "《用户充值协议》") { WebManager.openAboutUs() }),
        )
    }

    private fun initRecyclerView() {
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.paymentRecyclerView.itemAnimator?.changeDuration = 0L
        // A tap on an item makes it the selected goods and rebinds the price views through the
        // view model.
        goodsAdapter = GoodsSelectAdapter(this, mutableListOf()) {
            viewModel.selectedGoods = it
            viewModel.bindGoods(binding, it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = goodsAdapter
    }

    /**
     *  上报充值日志 field2 支付方式：1-支付宝、2-微信，其他为空
     */
    private fun reportRechargeLog(price: String) {
        // Reads the channel at the moment of the pay click, right after requestPayInfo has been
        // called.
        val type = viewModel.payChannel
        val field2 = if (type == Platform.ALI_PAY) {
            "1"
        } else if (type == Platform.WECHAT_PAY) {
            "2"
        } else {
            ""
        }
        HTlog.log(57, field2, price)
    }


    private fun logPageOpen() {
        val frontPage = intent.getStringExtra("INFO_KEY")
        // Falls back to UNKNOWN_GO's frontPage when the caller passed no INFO_KEY extra or an
        // empty one.
        val page =  if (frontPage.isNullOrEmpty()) BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage else frontPage
        HTlog.log(56, page);
    }


}
