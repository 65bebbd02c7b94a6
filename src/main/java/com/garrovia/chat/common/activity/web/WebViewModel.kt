/*
 * Configures and drives a com.tencent.smtt WebView page. setupWebView or setupWebViewMinimal
 * applies the settings, binds a TataInterface as the JavaScript object "tataAndroid", and installs
 * the chrome, page and touch clients; loadUrlWithToken and goBackIfPossible then navigate. The
 * clients share state through this view model: error callbacks set loadFailed, in-page navigation
 * clears it, and the progress callback reads it at 100% to show either the page or the error view.
 * historyClearPending lets a token load wipe the earlier history at the next history update. After
 * a full load, refreshStatusBar samples the status-bar strip of the rendered page and posts a
 * value to statusBarDark.
 */
package com.garrovia.chat.common.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.drawToBitmap
import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.getDimension2
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.web.TataInterface
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.common.widget.BaseTitleBar
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import androidx.palette.graphics.Palette
import s0.g_2
import java.net.URLEncoder

/**
 * Nullable handler that receives the page's file-chooser callback and parameters; whoever sets it
 * is responsible for answering that callback.
 */
typealias FileChooserCallback = ((ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit)?
class WebViewModel : BaseViewModel() {

    // Set only by loadUrlWithToken, to the full URL including the token and navH parameters.
    var currentUrl: String? = null
    var fileChooserCallback: FileChooserCallback = null
    // Set to true by the error callbacks and reset to false only when shouldOverrideUrlLoading
    // loads a URL in the view; it is read when progress reaches 100.
    var loadFailed = false
    // One-shot flag: when true, the next doUpdateVisitedHistory clears the back stack and resets
    // the flag.
    var historyClearPending = false

    // Written with postValue, so it can be updated from any thread; observers see it on the main
    // thread.
    var statusBarDark: MutableLiveData<Boolean> = MutableLiveData()

    // Returns without posting when the palette is null or has no swatches. Otherwise it takes the
    // swatch with the largest pixel population, and posts true when g_2.m of its colour is above
    // 0.5.
    private fun updateStatusBar(palette: Palette?) {
        palette ?: return
        val swatches = palette.swatches
            .maxByOrNull { it.population }

        if (swatches != null) {
            val luminance = g_2.m(swatches.rgb)
            AppLogger.error("statusBar", luminance.toString())
            statusBarDark.postValue(luminance > 0.5)
        }

    }

    lateinit var tataInterface: TataInterface
    fun loadUrlWithToken(webView: WebView, baseUrl: String) {
        historyClearPending = true
        val separator = if (baseUrl.contains("?")) "&" else "?"
        var url = baseUrl +
                separator +
                "token=${
                    URLEncoder.encode(
                        UserManager.getLoginToken(),
                        "utf-8"
                    )
                }"
        // The token step always leaves a "?" in the URL, so navH is always appended with "&". It
        // is skipped when the URL already contains "navH" anywhere.
        if (!url.contains("navH")) {
            url += "&navH=${DisplayUtil.helper.getStatusBarHeightDp()}"
        }
        webView.loadUrl(url)
        currentUrl = url
    }

    // Returns true when the view had no history to go back to, so the caller can close the screen
    // instead; returns false when it did step back.
    fun goBackIfPossible(webView: WebView): Boolean {
        val canGoBack = webView.canGoBack()
        if (canGoBack) {
            webView.goBack()
        }
        return !canGoBack
    }

    // Stops loading and detaches the view before destroying it. The parent step calls
    // removeAllViews on the whole parent, so any sibling views are removed as well. Passing null
    // does nothing.
    fun releaseWebView(webView: WebView?) {
        webView?.removeAllViews()
        webView?.stopLoading()
        webView?.removeAllViews()
        val parent = webView?.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
        webView?.removeAllViews()
        webView?.destroy()
    }

    // navH is the status-bar height in dp plus the title-bar height converted from px to dp; for
    // example, 24 and 48 give 72. statusH carries only the status-bar height.
    fun appendClientParams(url: String?): String {
        return buildString {
            append(url)
            append(if (url?.contains("?") == true) "&" else "?")
            append("navH=")
            val helper = DisplayUtil.helper
            append(
                helper.getStatusBarHeightDp() +
                        helper.pxToDp(BaseApplication.context.getDimension2(R.dimen.title_height))
            )
            append("&version=1.0.2")
            append("&channel=${ChannelInfo.channel}")
            append("&statusH=${helper.getStatusBarHeightDp()}")
            append("&package=zaiai")
        }
    }

    // runCatching swallows any failure, such as drawToBitmap throwing on a view that has not been
    // laid out yet. The palette is limited to the top strip, screen width by status-bar height,
    // and is generated asynchronously, with the result passed to updateStatusBar.
    fun refreshStatusBar(view: View, hideTitleWhenLoaded: Boolean = true) {
        runCatching {
            if (hideTitleWhenLoaded) {
                // 取状态栏区域的主色，按亮度判断状态栏是否需要深色
                Palette.from(view.drawToBitmap())
                    .setRegion(
                        0,
                        0,
                        DisplayUtil.helper.getScreenWidth(BaseApplication.context),
                        DisplayUtil.helper.getStatusBarHeight(BaseApplication.context)
                    ).generate {
                        updateStatusBar(it)
                    }
            }
        }
    }


    // Wraps the WebView so that CrashReport's JavaScript monitor can use it; called again on every
    // progress callback.
    fun createWebViewInterface(webView: WebView): CrashReport.WebViewInterface {
        return WebViewInterfaceAdapter(webView)
    }

    // Forwards each CrashReport.WebViewInterface call to the wrapped WebView, turning a null
    // content description or null URL into an empty string.
    private class WebViewInterfaceAdapter(private val webView: WebView) : CrashReport.WebViewInterface {
        override fun addJavascriptInterface(jsInterface: H5JavaScriptInterface?, interfaceName: String?) {
            webView.addJavascriptInterface(jsInterface, interfaceName)
        }

        override fun getContentDescription(): CharSequence {
            return webView.contentDescription ?: ""
        }

        override fun getUrl(): String {
            return webView.url ?: ""
        }

        override fun loadUrl(url: String?) {
            webView.loadUrl(url)
        }

        override fun setJavaScriptEnabled(enabled: Boolean) {
            webView.getSettings().setJavaScriptEnabled(enabled)
        }
    }

    // Must run before tataInterface is read, because that lateinit field is assigned here. With
    // hideTitleWhenLoaded, the title bar is hidden after a successful full load, and the
    // status-bar colour is sampled on finish.
    @SuppressLint("ClickableViewAccessibility")
    fun setupWebView(
        activity: Activity,
        webView: WebView,
        titleBar: BaseTitleBar,
        loadErrorView: View?,
        progressBar: ProgressBar,
        hideTitleWhenLoaded: Boolean = true
    ) {
        tataInterface = TataInterface(webView)
        val settings = webView.getSettings()
        settings.setDomStorageEnabled(true)
        settings.setBlockNetworkImage(false)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setLoadsImagesAutomatically(true)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setJavaScriptEnabled(true)
        settings.setSupportZoom(false)
        settings.setBuiltInZoomControls(true)
        settings.setUseWideViewPort(true)
        settings.setDatabaseEnabled(true)
        settings.setAppCacheEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.setAllowFileAccess(true)
        settings.setLoadWithOverviewMode(true)
        settings.setCacheMode(-1)
        settings.setMixedContentMode(2)
        WebView.setWebContentsDebuggingEnabled(false)
        webView.addJavascriptInterface(
            tataInterface,
            "tataAndroid"
        )
        // The chrome client reads and writes state through this view model, so loadFailed and
        // fileChooserCallback are shared with the page client below.
        webView.setWebChromeClient(ProgressChromeClient(
            hideTitleWhenLoaded, titleBar, this@WebViewModel, progressBar, loadErrorView))
        webView.setWebViewClient(object : WebViewClient() {
            override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(webView, url, isReload)
                if (historyClearPending) {
                    historyClearPending = false
                    webView?.clearHistory()
                }
            }

            override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(webView, request, error)
                loadFailed = true
            }

            override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(webView, request, errorResponse)
                // A 404 response does not mark the load as failed; every other HTTP error, and any
                // other received error, does.
                if (errorResponse?.statusCode != 404) {
                    loadFailed = true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url?.startsWith("alipays://") == true || url?.startsWith("weixin://") == true ) {
                    runCatching {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        activity.finish()
                    }

                    true
                } else {
                    // Every other URL is loaded into the same view, and the error flag is cleared
                    // for the new page.
                    if (url != null) {
                        view?.loadUrl(url)
                    }
                    loadFailed = false
                    true
                }
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Acts only when progress reports 100, so an onPageFinished call during a partial
                // load does not notify the page or resample the status bar.
                if (webView != null && webView.progress == 100) {
                    AppLogger.error("webview", "加载结束")
                    TataInterface.notifyPageLoaded(webView)
                    refreshStatusBar(webView, hideTitleWhenLoaded)
                }
            }


        })
        // Each setup gets its own listener instance, because it keeps the touch-down coordinates
        // in fields.
        webView.setOnTouchListener(TouchIntentListener())
    }

    // Applies the same settings and error tracking as setupWebView, but never touches a title bar
    // and never samples the status-bar colour.
    @SuppressLint("ClickableViewAccessibility")
    fun setupWebViewMinimal(webView: WebView, loadErrorView: View?, progressBar: ProgressBar) {
        tataInterface = TataInterface(webView)
        val settings = webView.getSettings()
        settings.setDomStorageEnabled(true)
        settings.setBlockNetworkImage(false)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setLoadsImagesAutomatically(true)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setJavaScriptEnabled(true)
        settings.setSupportZoom(false)
        settings.setBuiltInZoomControls(true)
        settings.setUseWideViewPort(true)
        settings.setDatabaseEnabled(true)
        settings.setAppCacheEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.setAllowFileAccess(true)
        settings.setLoadWithOverviewMode(true)
        settings.setCacheMode(-1)
        settings.setMixedContentMode(2)
        WebView.setWebContentsDebuggingEnabled(false)
        webView.addJavascriptInterface(tataInterface, "tataAndroid")
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, progress: Int) {
                CrashReport.setJavascriptMonitor(createWebViewInterface(webView), true)
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE)
                    progressBar.setProgress(progress)
                } else {
                    progressBar.setVisibility(View.GONE)
                    if (!loadFailed) {
                        loadErrorView?.setVisibility(View.GONE)
                    } else {
                        loadErrorView?.setVisibility(View.VISIBLE)
                    }
                }
            }

            // Only calls the default implementation; in this setup the title does not reach any
            // view.
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
            }

            // Returns true to take over the request even when fileChooserCallback is null.
            override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                fileChooserCallback?.invoke(filePathCallback, fileChooserParams)
                return true
            }
        })
        webView.setWebViewClient(object : WebViewClient() {
            override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(webView, url, isReload)
                if (historyClearPending) {
                    historyClearPending = false
                    webView?.clearHistory()
                }
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                if (webView != null && webView.progress == 100) {
                    AppLogger.error("webview", "加载结束")
                    TataInterface.notifyPageLoaded(webView)
                }
            }

            override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(webView, request, error)
                loadFailed = true
            }

            override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(webView, request, errorResponse)
                if (errorResponse?.statusCode != 404) {
                    loadFailed = true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!(url?.startsWith("alipays://") == true || url?.startsWith("weixin://") == true)) {
                    if (url != null) {
                        view?.loadUrl(url)
                    }
                    loadFailed = false
                }
                return true
            }
        })

        webView.setOnTouchListener(TouchIntentListenerAlt())
    }

    private class ProgressChromeClient(
        private val hideTitleWhenLoaded: Boolean,
        private val titleBar: BaseTitleBar,
        private val viewModel: WebViewModel,
        private val progressBar: ProgressBar,
        private val loadErrorView: View?
    ) : WebChromeClient() {
        /**
         * Below 100, the bar shows the progress value. At 100, loadFailed decides the result: on
         * success the error view is hidden, and the title bar too when hideTitleWhenLoaded is set.
         * On failure both are shown, even if the title was hidden earlier.
         */
        override fun onProgressChanged(webView: WebView, progress: Int) {
            CrashReport.setJavascriptMonitor(viewModel.createWebViewInterface(webView), true)
            if (progress < 100) {
                progressBar.setVisibility(View.VISIBLE)
                progressBar.setProgress(progress)
            } else {
                progressBar.setVisibility(View.GONE)
                if (!viewModel.loadFailed) {
                    if (hideTitleWhenLoaded) {
                        titleBar.setVisibility(View.GONE)
                    }
                    loadErrorView?.setVisibility(View.GONE)
                } else {
                    titleBar.setVisibility(View.VISIBLE)
                    loadErrorView?.setVisibility(View.VISIBLE)
                }
            }
        }

        override fun onReceivedTitle(webView: WebView, title: String) {
            super.onReceivedTitle(webView, title)
            if (!hideTitleWhenLoaded) {
                val isSame = webView.getUrl()?.contains(title) ?: false
                if (!isSame) {
                    titleBar.setTitle(title)
                }
            }
        }

        /**
         * Returns true even when viewModel.fileChooserCallback is null, in which case nothing
         * answers filePathCallback.
         */
        override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            viewModel.fileChooserCallback?.invoke(filePathCallback, fileChooserParams)
            return true
        }
    }

    // Same logic as TouchIntentListener; setupWebViewMinimal uses this one.
    private class TouchIntentListenerAlt : android.view.View.OnTouchListener {
        var downX = 0f
        var downY = 0f
        var moveDx = 0f
        var moveDy = 0f
        override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时禁止父控件拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true)
                    // 初始化坐标
                    downX = event.getX()
                    downY = event.getY()
                }

                // Compares the distance from the touch-down point. For example, dx 30 and dy 10
                // counts as horizontal, so the WebView keeps the gesture; a tie counts as
                // vertical, so the parent may take over the scroll.
                MotionEvent.ACTION_MOVE -> {
                    moveDx = Math.abs(event.getX() - downX)
                    moveDy = Math.abs(event.getY() - downY)
                    if (moveDx > moveDy) {
                        // 水平滑动，禁止父控件拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 垂直滑动，允许父控件拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the WebView handle every event itself; the listener only steers
            // interception by the parent.
            return false
        }
    }

    // Used by setupWebView. On touch-down, the parent is blocked from intercepting. On each move,
    // the parent is blocked while horizontal movement dominates and allowed otherwise.
    private class TouchIntentListener : android.view.View.OnTouchListener {
        var downX = 0f
        var downY = 0f
        var moveDx = 0f
        var moveDy = 0f
        override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时禁止父控件拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true)
                    // 初始化坐标
                    downX = event.getX()
                    downY = event.getY()
                }

                MotionEvent.ACTION_MOVE -> {
                    moveDx = Math.abs(event.getX() - downX)
                    moveDy = Math.abs(event.getY() - downY)
                    if (moveDx > moveDy) {
                        // 水平滑动，禁止父控件拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 垂直滑动，允许父控件拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false means the WebView still receives every touch event.
            return false
        }
    }
}
