/*
 * Drives phone-number sign-in. It restores the last phone number saved in shared preferences,
 * tries the one-tap auth page from AliLoginViewModel after a short delay, and otherwise focuses
 * the phone or code field for manual entry. Code requests and logins go through
 * PhoneLoginViewModel, and this activity observes its LiveData results. A successful login hands
 * the LoginResponse to LoginManager and records the login mode and phone number. One-tap and
 * third-party results arrive through observers attached with observeForever in initListener, so
 * onDestroy must detach them and release the auth page.
 */
package com.garrovia.chat.login.ui.phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import app.login.databinding.ActivityPhoneLoginBinding
import app.tracking.PrivacyConsent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStatusBarHeight
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.log.TTMonitor
import com.garrovia.chat.common.log.TTMonitorLogType
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.SharedPrefsUtil

@Route(path = "/login/phoneLogin")
class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding>() {
    private val phoneViewModel by viewModels<PhoneLoginViewModel>()

    private val thirdLoginViewModel by viewModels<ThirdLoginViewModel>()

    /**
     * Lazy so the intent is read only after the activity has been attached; a missing extra yields
     * false.
     */
    private val isAgree by lazy {
        intent.getBooleanExtra("INFO_KEY", false)
    }

    private val aliLoginViewModel by viewModels<AliLoginViewModel>()


    override fun initStatusBar() {
        ImmersionBar.with(this).navigationBarDarkIcon(true).statusBarDarkFont(true, 0f).init()
    }

    override fun initView() {
        binding.titleBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = this@PhoneLoginActivity.getStatusBarHeight()
        }
        // The agreement box starts unchecked every time the view is built, and both shortcut
        // labels start hidden.
        binding.agreeProtocolCb.isChecked = false
        binding.tvGirl.visibility = View.GONE
        binding.tvBoy.visibility = View.GONE
        // Hidden shortcuts that log in with test accounts. No account or code ships with the app:
        // they are read from the settings store, which nothing in the app writes.
        binding.tvGirl.setOnClickListener {
            phoneViewModel.loginByPhone(SharedPrefsUtil.helper.getString("TEST_PHONE_GIRL", "") ?: "", SharedPrefsUtil.helper.getString("TEST_CODE", "") ?: "")
        }
        binding.tvBoy.setOnClickListener {
            phoneViewModel.loginByPhone(SharedPrefsUtil.helper.getString("TEST_PHONE_BOY", "") ?: "", SharedPrefsUtil.helper.getString("TEST_CODE", "") ?: "")
        }
    }


    override fun initData() {
        HTlog.log(9)
        // Defaults to an empty string when nothing is stored; the value is written back only after
        // a successful phone login, at the save after LoginManager.login.
        val cachePhone = SharedPrefsUtil.helper.getString(phoneViewModel.loginPhoneKey, "")
        binding.phoneEdit.setText(cachePhone)
        TTMonitor.report(TTMonitorLogType.login,"PhoneLogin-->cachePhone:$cachePhone")
        // The one-tap attempt is posted 300 ms later. Its callback shows the keyboard only when it
        // receives false: on the code field if a phone number was cached, otherwise on the phone
        // field.
        binding.root.postDelayed({
            aliLoginViewModel.loginAli(this, binding, onCallback = {
                if (!it) {
                    if (cachePhone.isNullOrBlank()) {
                        KeyboardUtil.showKeyboard(binding.phoneEdit)
                    } else {
                        KeyboardUtil.showKeyboard(binding.codeEdit)
                    }
                }
            })
        }, 300)
        // Runs right away, outside the delayed block, so the protocol setup is done before the
        // one-tap attempt starts.
        phoneViewModel.initProtocol(binding)
    }

    override fun initListener() {
        binding.root.setOnClickListener {
            KeyboardUtil.hideKeyboard(it)
        }


        binding.codeEdit.addTextChangedListener(afterTextChanged = codeTextListener)
        // isPressed separates a user tap from a programmatic change such as the reset in initView,
        // so consent is reported only when a tap checks the box; the log call records every
        // change.
        binding.agreeProtocolCb.setOnCheckedChangeListener { _, isChecked ->
            if (binding.agreeProtocolCb.isPressed && isChecked) {
                PrivacyConsent.requireContent("phonepage_bottompermission_click")
            }

            HTlog.log(12, value = isChecked.toString())
        }
        binding.codeTv.setNonDoubleClickListener {
            HTlog.log(10)
            TTMonitor.report(TTMonitorLogType.login,"PhoneLogin-->verificationcode_click")
            PrivacyConsent.requireContent("phonepage_verificationcode_click")
            // Only a null, empty or blank number is rejected here; any other text is sent exactly
            // as typed.
            val phone = binding.phoneEdit.text?.toString()
            if (!phone.isNullOrBlank()) {
                phoneViewModel.sendCode(phone)
            } else {
                AppToast.show("请输入手机号")
            }
        }
        binding.loginButton.setNonDoubleClickListener {
            HTlog.log(11)
            TTMonitor.report(TTMonitorLogType.login,"PhoneLogin-->login_click")
            PrivacyConsent.requireContent("phonepage_login_click")
            doLogin()
        }
        // When isPunished() is 0, the countdown starts from the response's countDown and focus
        // moves to the code field; any other value shows the punishment dialog, and no countdown
        // starts.
        phoneViewModel.codeLiveData.observeState(this) {
            onSuccess {
                if (it.isPunished == 0){
                    AppToast.show("验证码已发送")
                    binding.codeTv.startCountDown(it.countDown)
                    KeyboardUtil.showKeyboard(binding.codeEdit)
                }else{
                    DialogManager.showPunishDialog(this@PhoneLoginActivity,it.punishData)
                }
            }
        }
        phoneViewModel.loginLiveData.observeState(this) {
            onSuccess {
                // The mode is saved synchronously after LoginManager.login, while the phone number
                // is saved asynchronously from whatever text the field holds at that moment.
                LoginManager.login(this@PhoneLoginActivity, it)
                //缓存手机登录
                SharedPrefsUtil.helper.putIntSync(
                    "LOGIN_MODE_KEY",
                    3
                )
                SharedPrefsUtil.helper.putStringAsync(
                    phoneViewModel.loginPhoneKey,
                    binding.phoneEdit.text?.toString()
                )
            }
        }
        // observeForever ignores this activity's lifecycle, so these observers stay attached until
        // onDestroy removes them.
        aliLoginViewModel.loginResult.observeForever(loginObserver)
        thirdLoginViewModel.loginLiveData.observeForever(thirdLoginObserver)
    }

    // Logs in automatically once a full 6-digit code is entered
    private val codeTextListener: (Editable?) -> Unit = {
        val code = binding.codeEdit.text
        val length = code?.length ?: 0
        binding.loginButton.isEnabled = length == 6
        if (length == 6) {
            // The button's enabled state follows whether exactly six characters are present, so
            // deleting a digit disables it again; each edit that brings the length back to six
            // calls doLogin again.
            KeyboardUtil.hideKeyboard(binding.root)
            doLogin()
        }
    }

    /**
     * Handles one-tap results. On success it sets loginType to 4 before LoginManager.login and
     * releases the auth page only when isPunished() is 1; a failed response leaves everything
     * unchanged, and null data leaves only the saved mode changed.
     */
    private val loginObserver = Observer<ApiResponse<LoginResponse>> {
        if (it.isSuccess) {
            SharedPrefsUtil.helper.putIntSync("LOGIN_MODE_KEY", 3)
            it.data?.apply {
                loginType = 4
                LoginManager.login(this@PhoneLoginActivity, this)
                if (isPunished == 1) {
                    aliLoginViewModel.releaseAuthPage()
                }
            }
        }
    }

    override fun createBinding(): ActivityPhoneLoginBinding = ActivityPhoneLoginBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrivacyConsent.requireContent("phonepage_exposure")
    }


    override fun onDestroy() {
        // Besides detaching both forever-observers and releasing the auth page, this cancels the
        // countdown so it stops running against a destroyed view.
        super.onDestroy()
        thirdLoginViewModel.loginLiveData.removeObserver(thirdLoginObserver)
        aliLoginViewModel.loginResult.removeObserver(loginObserver)
        aliLoginViewModel.releaseAuthPage()
        binding.codeTv.stop()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-reads the cache instead of the field, so the focus choice follows the last successful
        // phone login rather than what is currently typed.
        val cachePhone = SharedPrefsUtil.helper.getString(phoneViewModel.loginPhoneKey, "")
        if (cachePhone.isNullOrBlank()) {
            KeyboardUtil.showKeyboard(binding.phoneEdit)
        } else {
            KeyboardUtil.showKeyboard(binding.codeEdit)
        }
    }


    /**
     * Null text becomes empty strings, so loginByPhone always gets non-null values. Unlike the
     * code button, nothing here checks for blank input.
     */
    private fun doLogin() {
        val phone = binding.phoneEdit.text?.toString()
        val code = binding.codeEdit.text?.toString()
        phoneViewModel.loginByPhone(phone ?: "", code ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Third-party results set loginType to 2 and always release the auth page after login. Unlike
     * loginObserver, the mode is written only when data is non-null.
     */
    private val thirdLoginObserver = Observer<ApiResponse<LoginResponse>> {
        if (it.isSuccess) {
            it.data?.apply {
                SharedPrefsUtil.helper.putIntSync("LOGIN_MODE_KEY", 3)
                loginType = 2
                LoginManager.login(this@PhoneLoginActivity, this)
                aliLoginViewModel.releaseAuthPage()
            }
        }
    }

}
