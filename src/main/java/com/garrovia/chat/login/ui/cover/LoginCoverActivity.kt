/*
 * Runs the login entry screen, where the honor, phone and WeChat buttons share one flow. Each
 * handler first stops if AppUtils.isScriptLoginAvailable returns true, then needs the protocol
 * checkbox ticked (or goes through the protocol dialog), then runs checkReadPhoneStatus before
 * handing off to LoginCoverViewModel or ThirdLoginViewModel. ThirdLoginViewModel reports login
 * results through loginLiveData, which is observed for the activity's whole life and routed to
 * handleLoginResponse. WeChat SDK responses come in on the EVENT_WX_LOGIN bus and are passed back
 * into that same ViewModel.
 */
package com.garrovia.chat.login.ui.cover

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.StartUp
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.extension.requestPermissions
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.util.PermissionHelper
import com.garrovia.chat.common.util.SharedPrefsUtil
import com.garrovia.chat.login.R
import app.login.databinding.ActivityLoginCoverBinding
import com.garrovia.chat.login.ui.phone.ThirdLoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.tracking.PrivacyConsent
import permissions.PermissionBuilder

/**
 *
 * 登录入口页 - 点击微信登录
 */
@Route(path = "/login/loginCover")
class LoginCoverActivity : BaseActivity<ActivityLoginCoverBinding>() {

    /**
     * Both ViewModels are scoped to this activity through viewModels(), so they survive
     * configuration changes but not the activity's finish.
     */
    private val loginViewModel: LoginCoverViewModel by viewModels()

    private val thirdLoginViewModel: ThirdLoginViewModel by viewModels()

    override fun createBinding(): ActivityLoginCoverBinding {
        return ActivityLoginCoverBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true, 0f).init()
    }

    override fun initView() {
        UserManager.getInstanceLazy().setProfileLoaded(false)
        binding.tvKF.setOnClickListener(this::onCustomerServiceClick)

    }

    override fun initData() {
        HTlog.log(8)
        // The app config fetch and the update dialog run only inside the protocol dialog's
        // callback, while initProtocol below runs right away without waiting for that dialog.
        UserProtocolDialog.showIfNotAgreed(this) {
            CommonConfigManager.loadAppConfigWithCallback {
                // The honor login entry stays hidden unless the fetched config enables it.
                binding.loginHonorTv.isVisible = it.isShowHonorLogin()
            }
            UpdateDialog.checkUpdateByLogin(this)
        }
        loginViewModel.initProtocol(binding)
    }

    override fun initObserve() {
        // The honor text runs onPhoneLoginClick and the phone icon runs onOneKeyLoginClick.
        binding.loginHonorTv.setNonDoubleClickListener { onPhoneLoginClick(it) }
        binding.phoneIv.setNonDoubleClickListener { onOneKeyLoginClick(it) }
        binding.loginWechatTv.setNonDoubleClickListener { onWechatLoginClick(it) }

        binding.agreeProtocolCb.setOnCheckedChangeListener { button, isChecked ->
            onProtocolCheckedChange(button, isChecked)
        }
        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer or
        // it keeps the activity reachable from the ViewModel.
        thirdLoginViewModel.loginLiveData.observeForever(loginResponseObserver)
        // Bound to this activity's lifecycle; the posted payload must be a BaseResp, or the cast
        // throws.
        LiveEventBus.get<Any>("EVENT_WX_LOGIN").observe(this) {
            onWechatLoginResult(it as BaseResp)
        }

        // The customer service link shows only after a domain check has passed, though blocked
        // logins below also reveal it.
        binding.tvKF.visibility = if (CommonConfigManager.domainChecked) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the soft keyboard hidden when the screen opens, since it has no text input to
        // focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)

        PrivacyConsent.requireContent("wechatpage_exposure")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the observeForever call in initObserve.
        thirdLoginViewModel.loginLiveData.removeObserver(loginResponseObserver)
    }

    override fun onStart() {
        super.onStart()
        // Shows a tip for the last used login mode: 1 shows the WeChat tip, 3 the phone tip and 5
        // the honor tip. 0, the default, and any other value show nothing.
        when (SharedPrefsUtil.getInt3("LOGIN_MODE_KEY", 0)) {

            1 -> {
                binding.loginWechatTipsTv.isVisible = true
            }

            3 -> {
                binding.loginPhoneTipsTv.isVisible = true
            }

            5 -> {
                // The honor tip appears only after the config fetch returns, and only if honor
                // login is enabled.
                CommonConfigManager.loadAppConfigWithCallback {
                    binding.loginHonorTipsTv.isVisible = it.isShowHonorLogin()
                }
            }
        }
    }

    /***** 以下是事件监听处理 ***********/

    private fun onPhoneLoginClick(view: View) {
        // When this returns true, login is refused, the customer service link is shown as the way
        // forward, and no logging or permission step runs.
        if (AppUtils.isScriptLoginAvailable(this, true)) {
            binding.tvKF.visibility = View.VISIBLE
            AppToast.show("暂不允许登录，请联系客服")
            return
        }
        HTlog.log(8);
        TTMonitor.report(TTMonitorLogType.login, "LoginCover-->phoneLogin");
        PrivacyConsent.requireContent("phone_click")
        // With the protocol already accepted, the flow goes straight to the permission step.
        if (binding.agreeProtocolCb.isChecked) {
            BaseApplication.instance.showJurisdictionDialog(6)
            checkReadPhoneStatus {
                thirdLoginViewModel.initHonor()
            }
        } else {
            // Without agreement, confirming the dialog ticks the box and the flow goes on; cancel
            // stops it.
            BaseDialog.show(this, "", getString(R.string.login_protocol), confirmTxt = "确认", onConfirm = {
                binding.agreeProtocolCb.isChecked = true
                BaseApplication.instance.showJurisdictionDialog(6)
                checkReadPhoneStatus {
                    this@LoginCoverActivity.thirdLoginViewModel.initHonor()
                }
            })
            PrivacyConsent.requireContent("phonepage_permission_exposure")
        }
    }

    private fun onOneKeyLoginClick(view: View) {
        if (AppUtils.isScriptLoginAvailable(this, true)) {
            binding.tvKF.visibility = View.VISIBLE
            AppToast.show("暂不允许登录，请联系客服")
            return
        }
        HTlog.log(8);
        TTMonitor.report(TTMonitorLogType.login, "LoginCover-->phoneLogin");
        PrivacyConsent.requireContent("phone_click")
        if (binding.agreeProtocolCb.isChecked) {
            BaseApplication.instance.showJurisdictionDialog(6)
            checkReadPhoneStatus {
                // The checkbox state is read when the permission step finishes, not when the
                // button is tapped.
                loginViewModel.navigateToPhoneLogin(this, binding.agreeProtocolCb.isChecked)
            }
        } else {
            BaseDialog.show(this, "", getString(R.string.login_protocol), confirmTxt = "确认", onConfirm = {
                binding.agreeProtocolCb.isChecked = true
                BaseApplication.instance.showJurisdictionDialog(6)
                checkReadPhoneStatus {
                    loginViewModel.navigateToPhoneLogin(this@LoginCoverActivity, binding.agreeProtocolCb.isChecked)
                }
            })
            PrivacyConsent.requireContent("phonepage_permission_exposure")
        }
    }

    private fun onWechatLoginClick(view: View) {
        if (AppUtils.isScriptLoginAvailable(this, true)) {
            binding.tvKF.visibility = View.VISIBLE
            AppToast.show("暂不允许登录，请联系客服")
            return
        }
        HTlog.log(6)
        TTMonitor.report(TTMonitorLogType.login, "LoginCover-->wechatLogin");
        PrivacyConsent.requireContent("wechat_click")
        if (binding.agreeProtocolCb.isChecked) {
            BaseApplication.instance.showJurisdictionDialog(6)
            checkReadPhoneStatus {
                thirdLoginViewModel.startWxLogin()
            }
        } else {
            BaseDialog.show(this, "", getString(R.string.login_protocol), confirmTxt = "确认", onConfirm = {
                binding.agreeProtocolCb.isChecked = true
                BaseApplication.instance.showJurisdictionDialog(6)
                checkReadPhoneStatus {
                    this@LoginCoverActivity.thirdLoginViewModel.startWxLogin()
                }
            })
        }
    }


    /**
     * 检查READ_PHONE_STATE权限, 请求结束后调用[onAgree]
     *
     */
    private fun checkReadPhoneStatus(onAgree: () -> Unit = {}) {
        // The permission step waits for the app config; onAgree always runs before
        // StartUp.initAfterAgreement on both paths.
        CommonConfigManager.loadAppConfigWithCallback {
            // Config amode 2 skips the READ_PHONE_STATE request entirely and continues at once.
            if (it.amode == 2) {
                BaseApplication.instance.dismissPopup()
                onAgree()
                StartUp.initAfterAgreement(applicationContext as Application) {}
                return@loadAppConfigWithCallback
            }

            // The callback ignores both result parameters, so onAgree runs whether the permission
            // is granted or denied.
            PermissionBuilder.with(this)
                    .permission(android.Manifest.permission.READ_PHONE_STATE)
                    .requestPermissions { _, _ ->
                BaseApplication.instance.dismissPopup()
                onAgree()
                StartUp.initAfterAgreement(applicationContext as Application) {}
            }
            // The permission tips are shown right after the request is made, while the system
            // prompt may still be open.
            PermissionHelper.showPermissionTips(this, android.Manifest.permission.READ_PHONE_STATE)
        }
    }


    private fun onProtocolCheckedChange(button: CompoundButton?, isChecked: Boolean) {
        // isPressed separates a user tap from a programmatic setChecked, so only real taps are
        // reported.
        if (isChecked && button?.isPressed == true) {
            PrivacyConsent.requireContent("wechat_bottompermission_click")
        }
        HTlog.log(3, null, isChecked.toString())
    }

    private fun onCustomerServiceClick(view: View) {
        WebManager.initMeiqiaChat()
    }

    private fun onWechatLoginResult(resp: BaseResp) {
        thirdLoginViewModel.handleWxResponse(resp)
    }

    /**
     * Initialized when the activity is constructed, so it already exists when initObserve
     * registers it, even though it is declared further down.
     */
    private val loginResponseObserver = Observer<ApiResponse<LoginResponse>> { response ->
        handleLoginResponse(response)
    }

    private fun handleLoginResponse(response: ApiResponse<LoginResponse>) {
        if (response.isSuccess) {
            response.data?.apply {
                LoginManager.login(this@LoginCoverActivity, this)
            }
            // With null data the comparison is null == 0, which is false, so nothing is logged.
            if (response.data?.isPunished == 0) {
                HTlog.log(50, null, "1")
            }
        } else {
            // A failed response skips LoginManager and only logs the server message.
            HTlog.log(18, response.msg, "1")
        }
    }
}
