/*
 * Screen for exchanging gold coins for diamonds. It loads the exchange tiers into a two-column
 * grid, records the tapped tier as selectedGoods on the view model and sends the exchange when the
 * button is pressed. initObserve handles both results. Each success updates the balance from
 * response.amount, and the exchange response also re-enables the button that the click handler
 * disabled.
 */
package com.garrovia.chat.wallet.ui.teller

import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ActivityExchangeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.widget.BaseTitleBar
import com.garrovia.chat.wallet.ui.BaseWalletActivity
import com.garrovia.chat.wallet.ui.teller.vm.ExchangeViewModel

@Route(path = "/wallet/exchange")
class ExchangeActivity : BaseWalletActivity<ActivityExchangeBinding>() {
    override fun createBinding(): ActivityExchangeBinding = ActivityExchangeBinding.inflate(layoutInflater)
    val viewModel: ExchangeViewModel by viewModels()

    override fun initData() {
        viewModel.getExchangeList()
    }

    override fun initView() {
        super.initView()
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        // Uses the status bar height as top padding so the title bar content sits below the status
        // bar.
        binding.titleBar.setPadding(
            binding.titleBar.paddingLeft,
            statusBarHeight,
            binding.titleBar.paddingRight,
            binding.titleBar.paddingBottom
        )
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.exchangeTv.setNonDoubleClickListener {
            // Checks run in order. With no tier selected it asks the user to choose one. A tier
            // whose canExchange() is false shows an insufficient-coins toast. Only otherwise is
            // the request sent.
            if (null == viewModel.selectedGoods) {
                AppToast.show("请选择兑换档位")
            } else if (viewModel.selectedGoods?.canExchange() == false) {
                AppToast.show("金币不足")
            } else {
                // Disabled and dimmed so a second exchange can't be sent; the response listener in
                // initObserve enables it again.
                binding.exchangeTv.isEnabled = false
                binding.exchangeTv.alpha = 0.5f
                viewModel.goldExchange()
            }
        }
    }

    override fun initObserve() {
        viewModel.exchangeResultLiveData.observeState(this) {
            setSuccessListener { response ->
                binding.balanceTv.text = response.amount
                BaseDialog.show(
                    context = this@ExchangeActivity,
                    titleTxt = "兑换成功",
                    contentTxt = "你兑换的钻石已到账",
                    confirmTxt = "我知道了",
                    showCancel = false
                )
            }
            setResponseListener {
                binding.exchangeTv.isEnabled = true
                binding.exchangeTv.alpha = 1f
            }
        }

        viewModel.exchangeListLiveData.observeState(this) {
            setSuccessListener { response ->
                binding.balanceTv.text = response.amount
                // A new adapter is built on each successful load, and its click callback stores
                // the tapped item for the exchange button to read.
                binding.recyclerView.adapter =
                    GoodsAdapter(response.products) { item -> viewModel.selectedGoods = item }
            }
        }
    }

    override fun getTitleBar(): BaseTitleBar = binding.titleBar
    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getScrollView(): NestedScrollView = binding.scrollView

    override fun onStop() {
        super.onStop()
        // Posts true on STORE_SEND_SUCCESS every time the screen stops, whether or not an exchange
        // took place.
        LiveEventBus.get<Any>("STORE_SEND_SUCCESS").post(true)
    }
}
