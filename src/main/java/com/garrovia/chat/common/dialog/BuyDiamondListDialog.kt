/*
 * Shows a bottom popup that lists diamond packages and payment platforms, and starts a purchase
 * for the chosen package. The companion show() picks a site from the current activity stack,
 * builds the dialog and keeps a weak reference that blocks a second dialog until o() clears it.
 * D() binds the views and wires the observers, then asks TopupDialogViewModel to load goods. The
 * goods result fills both lists and preselects a package, while taps on a package or platform
 * update the view model. The pay button checks the agreement box and hands the selected goods id
 * to the view model, and a CHARGE_PAY_SUCCESS event makes it recheck the pay state.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.R
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColor
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.MmkvUtil
import com.garrovia.chat.common.view.AlternateLinkClickableSpan
import com.garrovia.chat.common.view.IconSpan
import com.garrovia.chat.common.view.adapter.GoodsSelectAdapter
import com.garrovia.chat.common.vm.TopupDialogViewModel
import app.binding3.BuyDiamondListBinding
import java.lang.ref.WeakReference

class BuyDiamondListDialog(val activity: FragmentActivity,
                           val site: Int,
                           var page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
                           var type: String = BuyDiamondDialogType.UNKNOWN.type) : BottomPopupView(activity) {
    companion object {
        /**
         * Held weakly so the reference does not keep a closed dialog alive; show() returns early
         * while the referent is still present.
         */
        var instance: WeakReference<BuyDiamondListDialog>? = null
        fun show(site: Int = 0,
                 page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
                 type: String = BuyDiamondDialogType.UNKNOWN.type) {
            if (instance?.get() != null) return
            // An explicit non-zero site wins. With 0, the site becomes 1 while isLiving(), 2 for
            // isRPG() or isPK(), and otherwise stays 0, checked in that order.
            val newSite: Int = if (site != 0) site else {
                when {
                    ActivityStackManager.getInstance().isLiving() -> 1
                    ActivityStackManager.getInstance().isRPG() || ActivityStackManager.getInstance().isPK() -> 2
                    else -> 0
                }
            }
            // If v() yields no activity, no dialog is built and instance keeps its old value.
            ActivityStackManager.getInstance().v()?.let { act ->
                instance = WeakReference(BuyDiamondListDialog(act, newSite, page, type).let { dialog ->
                    af.b_2.b_3(act).N(false).r(dialog).J()
                    dialog
                })
            }
        }
    }

    private lateinit var binding: BuyDiamondListBinding
    private var goodsResponse: GoodsResponse? = null
    private var adapter: GoodsSelectAdapter? = null
    /**
     * Set by any package tap; once true, E() skips the reportPaying(0) call.
     */
    private var itemClicked = false
    private val viewModel = TopupDialogViewModel()

    override fun D() {
        super.D()
        viewModel.siteId = site
        // Every setup method below reads the lateinit binding, so it must be bound first.
        binding = BuyDiamondListBinding.bind(popupImplView)
        bindListeners()
        setupRecyclerView()
        setupServiceLink()
        setupProtocolText()
        // Loading starts only after the adapter exists, so refreshGoods in the goods observer has
        // a list to update.
        viewModel.getGoodsList(site)
        UserManager.getInstanceLazy().reportPaying(1)
        logPageView()
        // FLAG_SECURE keeps the host activity's window out of screenshots and non-secure displays.
        activity.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun E() {
        super.E()
        // After a package tap, closing sends no 0 to reportPaying; otherwise the 1 reported in D()
        // is answered with 0 here.
        if (itemClicked) {
            return
        }
        UserManager.getInstanceLazy().reportPaying(0)
    }

    private fun setupServiceLink() {
        val str = "充值遇见问题？点击联系在线客服"
        val ssb = SpannableStringBuilder(str).apply {
            // The clickable span runs from the start of 在线客服 to the end of the string, so only
            // those four characters open the service link.
            val start = str.indexOf("在线客服")
            val end = str.length
            setSpan(AlternateLinkClickableSpan("tata://kefu"), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.serviceTv.apply {
            // LinkMovementMethod is what lets the span receive clicks.
            movementMethod = LinkMovementMethod.getInstance()
            text = ssb
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindListeners() {
        //充值商品列表
        viewModel.goodsResult.observeState(this) {
            onSuccess {
                // The platform starts from what MmkvUtil returns for PAY_MODE_KEY, with the
                // server's defaultPay passed as the fallback. It then follows the user's choice in
                // the platform list.
                viewModel.payPlatform = MmkvUtil.getString2("PAY_MODE_KEY", it.defaultPay)
                goodsResponse = it
                adapter?.refreshGoods(it.products)
                PlatformAdapter.setup(
                    binding.paymentRecyclerView,
                    it.platforms,
                    it.defaultPay
                ) { platform ->
                    viewModel.payPlatform = platform
                }
                it.products.let { items ->
                    if (adapter?.selectedPosition?.let { idx ->
                            items.indices.contains(idx)
                        } == true) {
                        items[adapter?.selectedPosition ?: 0].let { item ->
                            binding.button.let { tv ->
                                setDiamondButtonText(
                                    tv,
                                    "立即支付" + " 得${item.num}${if ((item.awardDiamond ?: 0) > 0) "+${item.awardDiamond}" else ""}"
                                )
                            }
                            viewModel.selectedGoods = item
                        }
                    }
                }
            }
        }
        //点击支付按钮，验证协议
        binding.button.setNonDoubleClickListener { onPayClicked(it) }

        //充值结果
        LiveEventBus.get<Boolean>("CHARGE_PAY_SUCCESS").observe(this) {
            onChargeSuccess(it)
        }
    }

    private fun onPayClicked(view: View) {
        // No payment starts until the agreement box is checked; the toast asks the user to read
        // and accept the recharge agreement.
        if (!binding.checkBox.isChecked) {
            AppToast.show("请阅读并同意《用户充值协议》")
            return
        }
        // With no selected package the tap does nothing. Otherwise the payment, the price log and
        // the monitor report all use the same item.
        viewModel.selectedGoods?.let {
            viewModel.getPayInfo(activity, it.id)
            logPayment(it.price)
            val numAward = "${it.num}钻石+送${it.awardDiamond}钻石"
            TTMonitor.report(TTMonitorLogType.recharge, "Recharge Topup-->payBtn>Goods:$numAward")
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_buy_diamond_list

    private fun setupProtocolText() {
        binding.protocolTv.setClickableSpans(
            "我已阅读并同意《用户充值协议》",
            false,
            arrayOf(
                ClickSpan(
                    color = getColor(binding.root.context, R.color.color_666666),
                    key = "《用户充值协议》",
                ) {
                    WebManager.openAboutUs()
                }
            )
        )
    }

    private fun setupRecyclerView() {
        binding.goodsRecyclerView.itemAnimator?.changeDuration = 0
        binding.paymentRecyclerView.itemAnimator?.changeDuration = 0
        // The tap callback stores the package in the view model and rewrites the button text with
        // the same num-plus-award rule as the goods result.
        adapter = GoodsSelectAdapter(activity, mutableListOf()) { goods ->
            itemClicked = true
            viewModel.selectedGoods = goods
            setDiamondButtonText(binding.button,
                "立即支付" + " 得${goods.num}${if ((goods.awardDiamond ?: 0) > 0) "+${goods.awardDiamond}" else ""}")
        }
        binding.goodsRecyclerView.layoutManager = LinearLayoutManager(binding.goodsRecyclerView.context)
        binding.goodsRecyclerView.adapter = adapter
    }

    private fun setDiamondButtonText(view: TextView, text: String) {
        // Two spaces are appended and the icon span covers only the last one. A 10-character text
        // therefore becomes 12 characters long, with the icon at positions 11 to 12, one space
        // after the text. If no drawable is returned, the button text is left as it was.
        SpannableString("$text  ").apply {
            val end = this.length
            n0.d_2.i(view.context, R.mipmap.ic_diamond_20)?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                setSpan(IconSpan(it, 2), end - 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                view.text = this
            }
        }
    }

    /**
     * 充值统计
     */
    private fun logPayment(amount: String?) {
        // Alipay maps to 1, WeChat Pay to 2 and any other platform to an empty string, which is
        // then logged as event 55 with the price.
        val payTypeStr = when (viewModel.payPlatform) {
            Platform.ALI_PAY -> "1"
            Platform.WECHAT_PAY -> "2"
            else -> ""
        }
        HTlog.log(55, payTypeStr, amount)
    }

    private fun onChargeSuccess(success: Boolean?) {
        // The event's value is ignored; every CHARGE_PAY_SUCCESS post triggers a pay-state check.
        viewModel.checkPayState()
    }

    private fun logPageView() {
        // Event 54 carries the page and type passed to show(), which default to the unknown
        // entries.
        HTlog.log(54, page, type)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun o() {
        super.o()
        // Clearing instance lets the next show() call create a new dialog.
        instance = null
    }

}
