/*
 * Base class for screens built on a binding of type T. onCreate locks the screen to portrait, sets
 * the content from createBinding, then calls initStatusBar, initView, initData, initListener and
 * initObserve in that order, so all five hooks can use binding. Resume and pause drive analytics
 * page tracking, IM relogin, badge clearing and pending dialogs. Activity results go to the share
 * SDK and the Honor pay handler. getResources pins the font scale to 1.
 */
package com.garrovia.chat.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.ChannelInfo
import com.garrovia.chat.common.R
import com.garrovia.chat.common.dialog.CommendMaleDialog
import com.garrovia.chat.common.dialog.FastHeartDialog
import com.garrovia.chat.common.dialog.LoadingDialog
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.HonorManager
import com.garrovia.chat.common.manager.ImManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.RedPacketManager
import com.garrovia.chat.common.util.AppUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any init hook runs; reading it earlier throws.
     */
    lateinit var binding: T

    /** binding under the getter name callers use. */
    @JvmName("bindingOf")
    fun getBinding(): T = binding
    /**
     * Holds the most recent dialog from showLoadingDialog and is never cleared here.
     */
    var popupView: BasePopupView? = null


    /**
     * 触发IM重登
     */
    fun reloginIfNeeded() {
        // Logs in only after the protocol is agreed and while IM is neither logging in nor logged
        // in, so repeated resumes don't start parallel logins.
        if (ChannelInfo.isAgreeProtocol()
            && V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINING
            && V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED
        ) {
            BaseApplication.getInstance().loginIm(false)
        }
    }

    /**
     * 固定字体缩放比例为1
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        // For example, a system font scale of 1.3 is reset to 1, so sp text is the same size
        // whatever the user setting. This changes the shared configuration in place.
        if (res.configuration.fontScale != 1f) {
            val newConfig = res.configuration
            newConfig.fontScale = 1f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    open fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(getStatusBarColor())
            .statusBarDarkFont(true,0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }
    @ColorRes
    open fun getStatusBarColor(): Int {
        return R.color.white
    }
    @ColorRes
    open fun getNavigationBarColor(): Int {
        // Defaults to the status bar color, so overriding getStatusBarColor alone changes both
        // bars.
        return getStatusBarColor()
    }
    override fun onRestart() {
        super.onRestart()
    }
    override fun onStart(){
        super.onStart()
    }

    /** Screens that wire listeners in their own hook override this; many observe instead. */
    open fun initListener() {}
    /** Subscribes the screen to its view models and events; runs last in onCreate. */
    open fun initObserve() {}
    abstract fun initData()
    abstract fun initView()
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * 自动授权登录回调
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK sees the result first. A verified payment then posts true on
        // CHARGE_PAY_SUCCESS for any observers.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        HonorManager.instance.onActivityResult(
            requestCode,
            resultCode,
            data,
            this,
        ) { verifySuccess ->
            if (verifySuccess) {
                LiveEventBus.get<Boolean>("CHARGE_PAY_SUCCESS").post(true)
            }
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the window starts in portrait.
        this.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)

        initStatusBar()
        initView()
        initData()
        initListener()
        initObserve()
    }

    abstract fun createBinding(): T

    override fun onDestroy() {
        super.onDestroy()

        AppLogger.error("debug", "${javaClass.simpleName}-->onDestroy")
    }

    override fun onPause() {
        super.onPause()
        // Ends the page before the pause call, the reverse of onResume, which starts the page and
        // then resumes.
        MobclickAgent.onPageEnd(this.javaClass.name)
        MobclickAgent.onPause(this)
        // Calls dismiss() on each dialog singleton, skipped when there is no instance or its weak
        // reference has been cleared.
        CommendMaleDialog.getInstance()?.get()?.dismiss()
        FastHeartDialog.currentDialog?.get()?.dismiss()
        AppLogger.error("debug", "${javaClass.simpleName}-->onPause")
    }

    override fun onResume() {
        super.onResume()
        reloginIfNeeded()
        MobclickAgent.onPageStart(this.javaClass.name)
        MobclickAgent.onResume(this)
        if (ChannelInfo.isAgreeProtocol()) {
            ImManager.clearBadge()
            ImManager.clearPushNotifications()
        }
        // Errors from dialog handling are swallowed so the rest of onResume still runs.
        runCatching {
            handlePendingDialogs()
        }
        // Whenever this check returns true, the user is logged out through logout2 on every
        // resume.
        if (AppUtils.isScriptLoginAvailable(this)) {
            LoginManager.logout2()
        }
    }


    override fun onStop() {
        super.onStop()
        AppLogger.error("debug", "${javaClass.simpleName}-->onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Sets the same listener on each view; passing no views does nothing.
     */
    fun setOnClickListeners(click: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(click)
        }
    }

    /**
     * 展示红包弹窗及待展示的弹窗
     */
    fun handlePendingDialogs() {
        // The red packet is shown first. The teller dialog is shown again only if DialogManager
        // reports one showing, with its own errors swallowed.
        RedPacketManager.instance.showRedPacket(this)
        if (DialogManager.instance.tellerDialogShowing) {
            runCatching {
                DialogManager.showTellerDialog()
            }
        }
    }


    fun showLoadingDialog(){
        popupView = LoadingDialog.show2(this)
    }




}
