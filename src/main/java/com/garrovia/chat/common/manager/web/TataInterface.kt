/*
 * Bridges JavaScript in a Tencent X5 WebView with native app code in both directions. Page
 * messages come in through dealMessage, are moved to the main thread, parsed from JSON into an
 * H5Bean by handleMessage, and dispatched by dealAction on the numeric action code. Dispatch
 * routes to pages, share dialogs, event-bus posts, log uploads or external links. Calls from
 * native code back into the page go through the companion helpers, which post a named JavaScript
 * function call to the shared main-thread handler and log whatever the page returns.
 */
package com.garrovia.chat.common.manager.web

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.netease.mobsec.WatchMan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.ShareDialog
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.MatchCallManager
import com.garrovia.chat.common.manager.RouterManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.ZegoEngineManager
import com.garrovia.chat.common.net.entity.H5Bean
import com.garrovia.chat.common.net.entity.ShareBean
import com.garrovia.chat.common.net.entity.StoreSendBean
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.GsonUtil
import com.tencent.smtt.sdk.WebView

class TataInterface(val webView: WebView) {
    companion object{

        /**
         * Every script evaluation is posted to this one main-looper handler, because WebView calls
         * are expected on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        val handler: Handler
            get() = mainHandler

        /**
         * Null or blank messages are ignored. The message is logged only after dealAction returns,
         * so a parse or dispatch exception skips the log.
         */
        fun handleMessage(message: String?, activity: TataInterface) {
            if (!message.isNullOrBlank()){
                val h5Bean = GsonUtil.gson.fromJson(message, H5Bean::class.java)
                activity.dealAction(h5Bean)
                AppLogger.error("dealMessage", message)
            }
        }

        fun reloadWebView(webView: WebView) {
            reloadData(webView)
        }

        private fun reloadData(webView: WebView) {
            webView.evaluateJsOnMain( "doReloadData()")
        }

        /**
         * auth goes between single quotes unchanged, so auth abc produces getAliSign('abc').
         */
        fun requestAliSign(webView: WebView, auth: String){
            webView.evaluateJsOnMain("getAliSign('$auth')")
        }

        /**
         * Posting defers evaluation to a later main-loop turn even when the caller is already on
         * the main thread.
         */
        private fun WebView.evaluateJsOnMain(script: String) {
            mainHandler.post {
                evaluateJs(this, script)
            }
        }

        private fun evaluateJs(webView: WebView, script: String) {
            webView.evaluateJavascript("javascript:$script") { value ->
                logJsResult(script, value)
            }
        }

        /**
         * 记录js回调结果
         */
        private fun logJsResult(callFun: String, value: String?) {
            AppLogger.info(callFun, value)
        }

        /**
         * 获取易盾的token
         */
        fun fetchYiDunToken(webView: WebView) {
            // The 3000 ms timeout is passed to WatchMan, and its callback is forwarded unchanged.
            // Thread safety comes from evaluateJsOnMain, not from the callback thread.
            WatchMan.getTokenAsync(3000) { retCode, result, token ->
                returnYiDunToken2(webView, retCode, result, token)
            }
        }

        /**
         * 返回token到webView
         */
        private fun returnYiDunToken2(webView: WebView, retCode: Int, result: String?, token: String?) {
            // A null token sends the literal 'kong' instead, so the page gets a reply either way.
            // retCode and result are not used.
            if (null != token) {
                webView.evaluateJsOnMain("returnYiDunToken('$token')")
            } else {
                webView.evaluateJsOnMain("returnYiDunToken('kong')")
            }
        }

        fun notifyPageLoaded(webView: WebView) {
            webView.evaluateJsOnMain("webViewDidFinishLoad()")
        }
    }

    /**
     * Codes with no branch, such as 13 or negative values, fall through to the empty else and do
     * nothing.
     */
    fun dealAction(h5Bean: H5Bean) {
        when(h5Bean.action){
            0->{
                //跳原生界面
                RouterManager.parseRouter2Page(h5Bean.route, h5Bean.data)
            }
            1->{
                showShareDialog(h5Bean, 1)
            }
            2->{
                showShareDialog(h5Bean, 2)
            }
            //打开网页
            3->{
                val url = h5Bean.url
                WebManager.openWebPage(url, h5Bean.isImmersive)
            }
            //更新匹配状态
            4->{
                // Observers get the whole bean before the shared matching flag is updated.
                LiveEventBus.get<Any>("WEB_ACTION_KEY").post(h5Bean)
                MatchCallManager.setMatching(h5Bean.isMatching)
            }
            //vip购买界面
            5 -> {
                LiveEventBus.get<Any>("H5_VIP_CHARGE").post(h5Bean)
            }
            //会员充值成功
            6->{
                // The local vip flag changes only if user info is already loaded, but the success
                // event is posted either way.
                UserManager.getInstance().userInfo?.apply { this.vip = true }
                LiveEventBus.get<Any>("BUY_VIP_SUCCESS").post(true)
            }
            //上传zego日志
            7->{
                ZegoEngineManager.upLoadLog()
            }
            //上传美颜日志
            8->{
                FaceunityManager.uploadLog()
            }
            //上传诊断日志
            9-> {
                TTMonitor.onLogUploaded("h5 commit")
            }
            //商城分享
            10 -> {
                val activity = ActivityStackManager.getInstance().currentActivity
                activity?.let {
                    // data is reparsed as a StoreSendBean and passed to the store share page.
                    // Nothing happens when no activity is current.
                    val bean = GsonUtil.gson.fromJson(h5Bean.data, StoreSendBean::class.java)
                    PageRouter.navigateWithTransition(activity, "/store/share", R.anim.login_fast_in, R.anim.none) {
                        it.withParcelable("INFO_KEY", bean)
                    }
                }

            }
            //使用道具
            11 -> {
                LiveEventBus.get<Any>("PRETEND_PROPS_USE").post(true)
            }
            //获取易盾token
            12 -> {
                fetchYiDunToken(webView)
            }
            //用外部应用打开链接
            14 -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val content_url: Uri = Uri.parse(if (h5Bean.url.startsWith("http")) h5Bean.url else "http://" + h5Bean.url)
                intent.data = content_url
                val activity = ActivityStackManager.getInstance().currentActivity
                // If no activity is current, the intent is built but never started.
                activity?.startActivity(intent)
            }
            //举报
            15 -> {
                // A missing data object or missing key gives an empty string, so the report page
                // always receives all four extras.
                val beReportedUid = h5Bean.data?.get("targetUid")?.asString ?: ""
                val originId = h5Bean.data?.get("originId")?.asString ?: ""
                val reason = h5Bean.data?.get("reason")?.asString ?: ""
                val content = h5Bean.data?.get("content")?.asString ?: ""

                PageRouter.navigateWithCallback("/common/report") {
                    it.withString("INFO_KEY", beReportedUid)
                    it.withString("originId", originId)
                    it.withString("reason", reason)
                    it.withString("content", content)
                }
            }
            //通知绑定支付宝
            16 -> {
                LiveEventBus.get<Any>("WEB_NOTIFY_BIND_ALI").post(true)
            }
            else -> {

            }
        }
    }

    /**
     * type is passed straight through: action 1 gives type 1 and action 2 gives type 2. The dialog
     * is skipped when no activity is current.
     */
    private fun showShareDialog(h5Bean: H5Bean, type: Int) {
        val activity = ActivityStackManager.getInstance().currentActivity
        activity?.let {
            ShareDialog.show(
                activity,
                ShareBean(
                    h5Bean.title,
                    h5Bean.subtitle,
                    h5Bean.imageUrl,
                    h5Bean.url,
                    h5Bean.imageBase64,
                    h5Bean.copy,
                    type,
                )
            )
        }
    }


    @JavascriptInterface
    fun dealMessage(message: String?) {
        // Bridge methods are called on a WebView background thread, so parsing and dispatch are
        // handed to the main looper.
        Handler(Looper.getMainLooper()).post {
            handleMessage(message, this)
        }
    }

    /**
     * 跳转到美洽客服系统
     */
    @JavascriptInterface
    fun gotoKfService() {
        WebManager.initMeiqiaChat()
    }

    /**
     * h5调用goBack后的回调 逻辑
     */
    @JavascriptInterface
    fun onBack() {
        // Tells native observers that the page finished its own back handling.
        LiveEventBus.get<Any>("ON_H5_BACK_PRESSED").post(true)
    }
}
