/*
 * Shows an H5 page in a WebView under a title bar that sits over it, and bridges that page to
 * native payment, Alipay binding and status-bar control. initView lays out the title bar, initData
 * tags the URL with client params and loads it with a token, and initListener routes event-bus
 * keys and ViewModel results to handlers. A VIP charge goes from onVipCharge, which keeps the pay
 * method in pageNum and creates an order, to the payInfoData success callback, then to pay, which
 * dispatches on that same pageNum. Every success path ends in onVipPurchased, which marks the user
 * VIP, broadcasts BUY_VIP_SUCCESS and reloads the page.
 */
package com.garrovia.chat.common.activity.web

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.HonorManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.web.TataInterface
import com.garrovia.chat.common.net.entity.H5Bean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.binding3.ActivityWebTranslucentBinding
import n0.d_2

@Route(path = "/common/webTranslucent")
class WebTranslucentActivity : BaseWebActivity<ActivityWebTranslucentBinding>() {

    /**
     * Read once from the launching intent and used to decide the teen restriction and the
     * back-button behaviour.
     */
    val url: String? by lazy {
        intent.getStringExtra("INFO_KEY")
    }
    val honorManager: HonorManager by lazy { HonorManager() }

    /**
     * Starts false, and while it stays false the scroll handler leaves the title bar's tint alone.
     */
    var filterEnabled = false

    /**
     * Defaults to true when the extra is absent, meaning the page draws under the title bar with
     * no top margin.
     */
    val immersive: Boolean by lazy {
        intent.getBooleanExtra("isImmersive", true)
    }


    @Suppress("unused")
    fun onReloadClick(view: View) {
        getBinding().webView.reload()
        getBinding().errorLayout.errorView.visibility = View.GONE
    }

    @Suppress("unused")
    fun onScrollChanged(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Any scrollY above 1 makes the bar white; for example, scrollY 0 or 1 keeps it
        // transparent and 2 turns it white.
        getBinding().titleBar.setBackgroundColor(
            d_2.f(
                this,
                if (scrollY > 1) R.color.white else R.color.transparent
            )
        )
        if (filterEnabled) {
            getBinding().titleBar.setFilterColor(if (scrollY > 1) R.color.color_222222 else R.color.white)
        }
    }

    @Suppress("unused")
    private fun onDarkFontChanged(dark: Boolean) {
        // The controller flips status-bar icons between dark and light; the value comes from
        // webViewModel.statusBarDark.
        val c = WindowCompat.getInsetsController(window, getBinding().root)
        c?.isAppearanceLightStatusBars = dark//true为黑色字体，false为白色字体
    }

    @Suppress("unused")
    fun onReportSuccess(status: Boolean) {
        // 上报成功刷新h5
        val url = webViewModel.appendClientParams(H5Url.reportRecord)
        // Reloads the report-record page with client params and token so it shows the new record.
        webViewModel.loadUrlWithToken(getBinding().webView, url)
    }

    @Suppress("unused")
    fun onVipCharge(h5Bean: H5Bean) {
        // pageNum must be set before the order is created, because pay reads it later to choose
        // the payment SDK.
        vipChargeViewModel.pageNum = h5Bean.payMethod
        vipChargeViewModel.createVipOrder(h5Bean.goodsId, h5Bean.payMethod)
    }

    /**
     * The web view is cast to RelativeLayout params, so it must stay a RelativeLayout child in the
     * layout.
     */
    private fun adjustWebViewMargin() {
        val layoutParams = getBinding().webView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = getBinding().titleBar.height
        getBinding().webView.layoutParams = layoutParams
    }

    override fun initView() {
        super.initView()
        // Pads the title bar by the status-bar height so its content clears the status bar.
        getBinding().titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        if (!immersive) {
            runCatching {
                // Posting waits until the title bar has been laid out; reading its height earlier
                // would give 0 and leave the page under the bar.
                getBinding().titleBar.post {
                    adjustWebViewMargin()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // True only when the page is exactly the VIP URL; onDestroy resets it to false.
        UserManager.getInstance().teenRestricted = url == H5Url.vipUrl
        val newUrl = webViewModel.appendClientParams(url)

        val webView = getBinding().webView
        val titleBar = getBinding().titleBar
        val errorView = getBinding().errorLayout.errorView
        val pd = getBinding().progressBar
        webViewModel.setupWebView(this, webView, titleBar, errorView, pd, immersive)

        webViewModel.loadUrlWithToken(webView, newUrl)
        // Hands the base activity's file-chooser callback to the ViewModel so file inputs in the
        // page can open a chooser.
        webViewModel.fileChooserCallback = onShowFileChooser
    }

    override fun initListener() {
        // An auth code from the Alipay bind flow is passed back to the page through
        // injectWebMessage.
        bindAccountViewModel.authCode.observe(this) { pushSign ->
            injectWebMessage(pushSign)
        }
        LiveEventBus.get<Boolean>("WEB_NOTIFY_BIND_ALI").observe(this) {
            onBindAliNotify(it)
        }

        LiveEventBus.get<String>("WEB_PAY_VIP_SUCCESS").observe(this) {
            onVipPaySuccess(it)
        }

        getBinding().titleBar.setIvBackClick {
            onBackPressed()
        }
        LiveEventBus.get<Boolean>("ON_H5_BACK_PRESSED").observe(this) {
            onH5BackPressed(it)
        }

        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observe(this) {
            onWechatPayResult(it)
        }
        LiveEventBus.get<H5Bean>("H5_VIP_CHARGE").observe(this) {
            onVipCharge(it)
        }
        LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").observe(this) {
            onStoreSendSuccess(it)
        }
        getBinding().titleBar.setRightMoreClick {

        }
        getBinding().errorLayout.reloadButton.setNonDoubleClickListener {
            onReloadClick(it)
        }

        // Each scroll recolours the title bar through onScrollChanged.
        getBinding().webView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        // 支付回调
        vipChargeViewModel.payInfoData.observeState(this) {
            // Only the success state starts payment; other states of payInfoData are not handled
            // here.
            setSuccessListener { payInfo ->
                startPay(this@WebTranslucentActivity, payInfo)
            }
        }

        webViewModel.statusBarDark.observe(this) {
            onDarkFontChanged(it)
        }

        LiveEventBus.get<Boolean>("REPORT_SUCCESS").observe(this) {
            onReportSuccess(it)
        }
        LiveEventBus.get<Boolean>("CHARGE_PAY_SUCCESS").observe(this) {
            onChargePaySuccess(it)
        }
    }

    override fun onBackPressed() {
        // Mall pages close straight away and skip the web history; other pages step back through
        // history before falling back to the default back action.
        if (url?.contains(H5Url.mall) == true) {
            finish()
        } else if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack()
        } else if (!isFinishing) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webViewModel.releaseWebView(getBinding().webView)
        UserManager.getInstance().teenRestricted = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // When chooserEnabled is set, this resume skips the reload once; clearing it afterwards
        // means the next resume reloads again.
        if (!chooserEnabled) {
            TataInterface.reloadWebView(getBinding().webView)
        }
        chooserEnabled = false
    }

    /**
     * vip购买成功
     * @param status true成功
     */
    fun onVipPurchased(status: Boolean) {
        // A false status does nothing, so failed payments leave the page and user state as they
        // are.
        if (status) {
            // Updates the cached user at once, and other screens learn of it through
            // BUY_VIP_SUCCESS.
            UserManager.getInstance().userInfo?.vip = true
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            AppToast.show("购买成功")

            TataInterface.reloadWebView(getBinding().webView)
        }
    }

    /**
     * 充值支付成功
     * @param status true成功
     */
    @Suppress("unused")
    private fun onChargePaySuccess(status: Boolean) {
        onVipPurchased(true)
    }

    /**
     * 将绑定结果回传给网页
     */
    private fun injectWebMessage(pushSign: String) {
        // Sends the sign string into the page through the JS bridge.
        TataInterface.requestAliSign(getBinding().webView, pushSign)
    }

    /**
     * js调用支付宝绑定
     */
    @Suppress("unused")
    private fun onBindAliNotify(status: Boolean) {
        bindAccountViewModel.webAlipayBind(this)
    }

    /**
     * VIP支付成功回调
     */
    @Suppress("unused")
    private fun onVipPaySuccess(status: String) {
        onVipPurchased(true)
    }

    @Suppress("unused")
    private fun onH5BackPressed(status: Boolean) {
        // Closes the activity outright, unlike onBackPressed, which may first go back through web
        // history.
        finish()
    }

    /**
     * 微信支付
     */
    @Suppress("unused")
    private fun onWechatPayResult(status: Boolean) {
        onVipPurchased(status)
    }

    @Suppress("unused")
    private fun onStoreSendSuccess(status: Boolean) {

        // Reloads so the page reflects the completed store send.
        TataInterface.reloadWebView(getBinding().webView)
    }

    /**
     * 调起支付
     */
    fun pay(activity: Activity, payInfo: PayInfoBean) {
        // Checks that the matching app is installed before any order is paid; if it is missing, a
        // toast is shown and the method returns, so nothing is launched.
        when (vipChargeViewModel.pageNum) {
            1 -> {
                // 检查微信是否安装
                val isWechatInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)
                if (!isWechatInstalled) {
                    AppToast.show(BaseApplication.getApplication().getString(R.string.wechat_install_tips))
                    return
                }
            }

            2 -> {
                // 检查支付宝是否安装
                if (!AppUtils.isAlipayInstalled(this)) {
                    AppToast.show(BaseApplication.getApplication().getString(R.string.alipay_install_tips))
                    return
                }
            }
        }

        // payChannel 1 means an in-app SDK payment chosen by pageNum; any other channel opens
        // payUrl as a web page, and a null payUrl becomes an empty string.
        if (payInfo.payChannel == 1) {
            when (vipChargeViewModel.pageNum) {
                1 -> {
                    // 调起微信支付
                    wechatPayManager.doPay(payInfo)
                }

                2 -> {
                    // 调起支付宝支付
                    alipayManager.doPay(activity, payInfo) {
                        onVipPurchased(it)
                    }
                }

                7 -> {
                    // 调起荣耀支付
                    honorManager.pay(activity, payInfo)
                }
            }
        } else {
            WebManager.openWebPage(payInfo.payUrl.orEmpty())
        }
    }


    @Suppress("unused")
    private fun startPay(activity: Activity, payInfo: PayInfoBean) {
        pay(activity, payInfo)
    }


    override fun initStatusBar() {
        // Asks for dark status-bar icons at start; statusBarDark events from the page can change
        // them later.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.0F).init()
    }

    override fun createBinding(): ActivityWebTranslucentBinding {
        return ActivityWebTranslucentBinding.inflate(layoutInflater)
    }

}
