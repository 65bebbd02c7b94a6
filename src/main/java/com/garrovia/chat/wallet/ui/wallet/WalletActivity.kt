/*
 * Shows the wallet's gold and diamond balances and links to the top-up, teller and record pages.
 * Each time the screen starts, it asks the view model for the balance. The single observer
 * registered in initObserve receives that result and shows either the amounts or a no-network
 * layout. Retry requests the balance the same way, so its result arrives through that observer
 * too.
 */
package com.garrovia.chat.wallet.ui.wallet

import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.mine.binding.WalletBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.onNonDoubleClick
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.wallet.vm.WalletViewModel

/**
 * 我的钱包
 */
@Route(path = "/wallet/index")
class WalletActivity : BaseActivity<WalletBinding>() {

    val viewModel: WalletViewModel by viewModels()

    override fun createBinding(): WalletBinding = WalletBinding.inflate(layoutInflater)

    override fun initView() {
        // Top padding equal to the status bar height keeps the title bar's content clear of the
        // status bar area.
        binding.titleBar.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        binding.titleBar.setRightTvClick { RouterHelper.navigate("/wallet/record") }
    }

    override fun initObserve() {
        // 充值
        binding.topupDiamond.onNonDoubleClick { onTopUpClick(it) }
        binding.topupGold.onNonDoubleClick { onWebEntryClick(it) }

        // Success shows the content group with both amounts; failed and error results both switch
        // to the no-network layout.
        viewModel.balance.observeState(this) {
            onSuccess {
                updateNetworkView(false)
                binding.goldAmountTv.text = it.amount
                binding.diamondAmountTv.text = it.diamond
            }
            onFailed { _, _ -> updateNetworkView(true) }
            onError { updateNetworkView(true) }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun getStatusBarColor(): Int = R.color.bg_app

    override fun initData() {}

    /**
     * Loading in onStart, not initData, refreshes the balance whenever the user returns from
     * top-up or other pages.
     */
    override fun onStart() {
        super.onStart()
        // 初始化数据
        viewModel.loadBalance()
    }

    private fun updateNetworkView(noNetwork: Boolean) {
        binding.groupContent.isVisible = !noNetwork
        binding.noNetworkLayout.root.isVisible = noNetwork
        // The retry listener is set again on every state update, including success.
        binding.noNetworkLayout.retryButton.onNonDoubleClick { onRetryClick(it) }
    }

    private fun onTopUpClick(view: View) {
        CommonConfigManager.getRechargeType {
            // A nativePay of 1 opens the native top-up page, tagged with the wallet front page
            // under INFO_KEY; any other value opens the H5 recharge page.
            if (it.nativePay == 1) {
                RouterHelper.navigateWithCallback("/wallet/topup") {
                    it.withString(
                        "INFO_KEY",
                        BuyDiamondViewFrontPage.WALLET_GO.frontPage
                    )
                }
            } else {
                WebManager.openWebPage(H5Url.xtyRecharge)
            }
        }
    }

    private fun onWebEntryClick(view: View) {
        WebManager.openTellerPage()
    }

    private fun onRetryClick(view: View) {
        viewModel.loadBalance()
    }
}
