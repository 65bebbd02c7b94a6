/*
 * Runs the withdrawal screen: each resume reloads the page data, and the success state refills the
 * product list and rebuilds the payout-channel radio buttons. Two values are shared mutable state:
 * the adapter callback sets selectedProduct, and the radio listener sets tellerType and checkedId.
 * onPayClick and checkBindThird read them when the user submits. The submit path checks, in order,
 * the phone binding, the real-name verification and the bound payout account before sending a
 * DrawApply. The last channel type is saved under "lastTellerType" so the next visit starts with
 * it.
 */
package com.garrovia.chat.wallet.ui.teller

import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.TellerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.PhoneManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.DrawApply
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.net.entity.Product
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.widget.BaseTitleBar
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.BaseWalletActivity
import com.garrovia.chat.wallet.ui.teller.vm.TellerViewModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

@Route(path = "/wallet/teller")
class TellerActivity : BaseWalletActivity<TellerBinding>() {

    private val viewModel by viewModels<TellerViewModel>()
    private var selectedProduct: Product?=null
    /**
     * checkBindThird maps 1 to "wxpay" and 2 to "alipay"; every other value, including 4, falls to
     * "bankpay".
     */
    private var tellerType = 0//提现类型    0:默认   1：微信  2：支付宝 4:金币

    /**
     * Set only when the checked radio id is none of the three fixed items, and never cleared
     * afterwards, so a later fixed choice still sends the old id in DrawApply.
     */
    private var checkedId: Int? = null

    private val products = mutableListOf<Product>()

    /**
     * The row callback hides the "pick an amount" hint and records the choice that onPayClick
     * needs; NONE skips lazy locking, and the shown code only touches it from UI callbacks.
     */
    private val productAdapter by lazy(LazyThreadSafetyMode.NONE) { ProductAdapter(products) {
        binding.buyTipsTv.visibility = View.GONE
        selectedProduct = it
    } }

    override fun createBinding(): TellerBinding = TellerBinding.inflate(layoutInflater)

    override fun getTitleBar(): BaseTitleBar = binding.titleBar

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getScrollView(): NestedScrollView = binding.scrollView

    override fun getSpanCount() = 1

    override fun initData() {}

    override fun initView() {
        super.initView()
        binding.ivMoreBank.setOnClickListener {
            onBindCardClick(it)
        }

        // The exchange entry is hidden only when the app config's amode is 2.
        CommonConfigManager.getAppConfig { t ->
            binding.exchangeTv.visibility = if (t.amode==2) View.GONE else View.VISIBLE
        }

        binding.titleBar.setRightMoreClick {
            WebManager.openWebPage(H5Url.manifestation)
        }

        // Removes the second decoration already on the list; RecyclerView throws
        // IndexOutOfBoundsException if fewer than two exist at this point.
        binding.recyclerView.removeItemDecorationAt(1)
        binding.recyclerView.adapter = productAdapter
        binding.titleBar.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        // Defaults to 1 when nothing is saved; the radio listener overwrites it whenever a channel
        // gets checked.
        tellerType = MmkvUtil.getInt2("lastTellerType",1)
        binding.rgTeller.setOnCheckedChangeListener { group, checkedId ->
            onPayTypeChecked(group,checkedId)
        }
    }

    override fun initObserve(){
        binding.titleBar.setIvBackClick { finish() }

        binding.exchangeTv.setNonDoubleClickListener(isAnim = false) { onExchangeClick(it) }

        binding.payBtn.setNonDoubleClickListener { onPayClick(it) }

        viewModel.withdrawPageData.observeState(this) {
            setSuccessListener {
                binding.diamondAmountTv.text = it.amount
                // The list is replaced wholesale, so a refresh never keeps stale products.
                // selectedProduct is left as it was.
                products.clear()
                products.addAll(it.products)
                productAdapter.notifyDataSetChanged()
                binding.rgTeller.removeAllViews() // 添加支付渠道按钮
                addPlatformButtons(it.platforms)
                // Because the page reloads on every resume, this dialog reappears each time the
                // server still reports needAudit.
                if(it.needAudit) {
                    BaseDialog.show(this@TellerActivity, "申请提现成功", it.dialogContent, confirmTxt = "领现金", showCancel = false, onConfirm = {
                        WebManager.openWebPage(H5Url.task)
                    })
                }
                // 1 绑定单张银行卡
                binding.ivMoreBank.visibility =
                    if (it.bankCardMax==1) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the binding and verification flags after the user returns from
        // the bind, phone or real-name pages.
        viewModel.loadWithdrawPage()
    }

    private fun onPayClick(v: View) {
        // Stays false when no product is selected, or when drawPage has not loaded, so either case
        // ends in the buy hint and toast below.
        var show = false
        selectedProduct?.let { product ->
            if (product.canWithdraw == 1) {
                // The checks run in a fixed order, so an unbound phone is reported before a
                // missing real-name verification.
                viewModel.drawPage?.let { drawPage ->
                    if (drawPage.mobileHasBind == 0) {
                        showBindPhoneTip() // 未绑定手机号
                    } else if (drawPage.idcardVerify == 0) {
                        showRealNameTip() // 未认证
                    } else {
                        checkBindThird() // 提交
                    }
                    show = true
                }
            } else {
                AppToast.show(getString(R.string.gold_not_enough))
                show = true
            }
        }
        if (!show) {
            binding.buyTipsTv.visibility = View.VISIBLE
            AppToast.show(R.string.teller_money_tips)
        }
    }

    private fun showBindPhoneTip() {
        val tip = getString(R.string.teller_bind_phone_tip)
        val negative = getString(R.string.unbind)
        BaseDialog.show(this, contentTxt = tip, confirmTxt = negative, onConfirm = {
            RouterHelper.navigateWithSite("/login/phoneVerify", 3) // 绑定手机号
        })
    }

    private fun showRealNameTip() {
        val tip = getString(R.string.teller_real_name_tip)
        val negative = getString(R.string.certification)
        BaseDialog.show(this, contentTxt = tip, confirmTxt = negative, onConfirm = {
            PhoneManager.getInstance().verifyRealName(this)//认证
        })
    }

    private fun onExchangeClick(v: View) {
        RouterHelper.navigate("/wallet/exchange")
    }

    private fun onBindCardClick(v: View) {
        // Forces the bind page into bank-card mode; the value stays 0 until the radio group
        // reports another check.
        tellerType = 0
        val tip = viewModel.drawPage?.bindBankCardTip
        RouterHelper.navigateWithPostcard("/wallet/teller/bind") { postCard ->
            postCard.withInt("teller_bind_type", tellerType)
                .withString("teller_bind_tip", tip)
                .withInt("TELLER_BIND_CARD_MAX", viewModel.drawPage?.bankCardMax?:0)
                .withInt("MORE_CARD", viewModel.drawPage?.bankCardIsMultiple ?: 0)
        }
    }

    private fun onPayTypeChecked(group: RadioGroup, checkedId: Int) {
        // Example: checking itemAlipay stores 2, and checkBindThird then uses
        // drawPage.bindAlipayTip and the "alipay" platform.
        when(checkedId){
            R.id.itemAlipay->{
                tellerType = 2
            }
            R.id.itemWechatPay->{
                tellerType = 1
            }
            R.id.itemGoldPay->{
                tellerType = 4
            }
            else ->{
                tellerType = 0
                this.checkedId = checkedId
            }
        }
        // Saved on every change, so reopening the screen restores the last channel.
        MmkvUtil.putInt2("lastTellerType",tellerType)
    }

    /**
     * 提现
     */
    private fun checkBindThird() {
        val drawPage = viewModel.drawPage ?: return
        var tip: String?
        val platform = if(tellerType==1) {
            tip = drawPage.bindWeixinTip
            "wxpay"
        } else if(tellerType==2) {
            tip = drawPage.bindAlipayTip
            "alipay"
        } else if(tellerType==4) {
            // The gold channel (itemGoldPay) has its own platform type, not the bank's.
            tip = null
            "goldCoinExchange"
        } else{
            tip = drawPage.bindBankCardTip
            "bankpay"
        }
        // A platform entry with no name means that channel has no bound account yet.
        val account = drawPage.platforms.find { it.type == platform }?.name
        // WeChat needs the app installed and then opens the bind page. Alipay needs its app and
        // opens an H5 binding page. Bank cards go straight to the bind page. None of these
        // branches submits a withdrawal.
        if (account.isNullOrEmpty()) {
            if(tellerType==1){
                if(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
                    AppToast.show(getString(R.string.wechat_install_tips))
                    return
                }
            }else if(tellerType==2){
                if(!AppUtils.isAlipayInstalled(this)){
                    AppToast.show(getString(R.string.alipay_install_tips))
                    return
                }
                WebManager.openWebPage(H5Url.bindAlipay)
                return
            }
            RouterHelper.navigateWithPostcard("/wallet/teller/bind"){ postCard ->
                postCard.withInt("teller_bind_type", tellerType)
                    .withString("teller_bind_tip", tip)
                    .withInt("TELLER_BIND_CARD_MAX", drawPage.bankCardMax)
                    .withInt("MORE_CARD", viewModel.drawPage?.bankCardIsMultiple ?: 0)
            }
            return
        }
        // Without a selected product nothing is submitted; onPayClick normally stops earlier in
        // that case.
        val selectedProductId = selectedProduct?.id ?: return
        // The checked bank button's id is the bank account's id; it goes only with bank payouts, so
        // a bank picked earlier is not sent with a later WeChat or Alipay withdrawal.
        viewModel.withdrawApply(DrawApply(selectedProductId.toString(), platform,
            accountId = if (platform == "bankpay") checkedId else null))
    }

    private fun addPlatformButtons(platforms: List<Platform>) {
        // The channel saved last is checked again; the first button only when none matches. Read
        // before adding, as checking a button overwrites tellerType.
        val savedId = when (tellerType) { 1 -> R.id.itemWechatPay; 2 -> R.id.itemAlipay; 4 -> R.id.itemGoldPay; else -> View.NO_ID }
        val hasSaved = platforms.any { createPlatformButton(it)?.id == savedId }
        platforms.forEach {
            createPlatformButton(it)?.let { button ->
                if (if (hasSaved) button.id == savedId else binding.rgTeller.childCount == 0) {
                    button.isChecked = true
                }
                // Each channel row is full width and 54dp tall.
                binding.rgTeller.addView(button, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 54.numberDpToPx()))
            }
        }
    }
}
