/*
 * Runs a verification-code screen whose behaviour depends on the integer site extra. Finishing the
 * last code field triggers a phone login, a phone bind or a plain code check through
 * PhoneCodeViewModel, and the resend button picks its send call by the same site. initView wires
 * the clicks, links the code inputs to the view model and starts the first countdown, while
 * initObserve attaches the completion handler and three result observers. Each observer's success
 * listener either restarts the countdown, stores the login token and routes onward, or updates the
 * cached user and posts BIND_PHONE_SUCCESS before finishing.
 */
package com.garrovia.chat.login.ui.code

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.maskPhoneNumber
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.login.R
import app.login.databinding.ActivityPhoneCodeBinding

@Route(path = "/login/phoneCode")
class PhoneCodeActivity : BaseActivity<ActivityPhoneCodeBinding>() {

    val viewModel: PhoneCodeViewModel by viewModels()
    /**
     * Falls back to an empty string when the extra is absent, and that value is still masked, sent
     * and submitted.
     */
    val phone: String by lazy {  intent.getStringExtra("INFO_KEY") ?: "" }
    /**
     * Defaults to 0, which falls to the else branches: verifyCode on completion and
     * sendPhoneCode(2, phone) on resend.
     */
    val site: Int by lazy {  intent.getIntExtra("SITE_KEY", 0) }
    /**
     * Used only for the first countdown, and defaults to 60 when the extra is missing; later
     * countdowns take their length from codeResult.
     */
    val countDown: Int by lazy {  intent.getIntExtra("COUNT_DOWN_KEY", 60) }

    /**
     * Only site 1 reveals the password-login link; site 2 gets the forgot-password title and every
     * other site gets the code title.
     */
    fun updateTitle() {
        when(site) {
            1 -> {
                binding.titleTv.text = getStringRes(R.string.phone_code_title)
                binding.loginPasswordTv.visibility = View.VISIBLE
            }
            2 -> {
                binding.titleTv.text = getStringRes(R.string.login_title_forget_password)
            }
            else -> {
                binding.titleTv.text = getStringRes(R.string.phone_code_title)
            }
        }
    }

    override fun initView() {
        setOnClickListeners(
            onClickListener,
            binding.root1,
            binding.titleLeftIv,
            binding.loginPasswordTv,
            binding.resendCDT
        )
        viewModel.linkCodeViews(binding)
        KeyboardUtil.bindCodeInput(binding.code1Edit)
        // Puts the localized subtitle first, then a space and the masked phone number.
        binding.subtitleTv.text = "${getStringRes(R.string.phone_code_subtitle)} ${phone.maskPhoneNumber()}"
        //初始化倒计时
        binding.resendCDT.startCountDown(countDown)
        updateTitle()
    }

    override fun initObserve() {
        // Receives the entered code. Sites 1 and 2 log in, sites 3 and 14 bind the phone, and any
        // other site is checked with verifyCode, which also receives the site.
        binding.code6Edit.onDone = {
            //验证码校验
            when(site) {
                1, 2 -> {
                    viewModel.loginByPhone(phone, it)
                }
                3, 14 -> {
                    viewModel.bindPhone(phone, it)
                }
                else -> {
                    viewModel.verifyCode(it, site)
                }
            }
        }
        viewModel.codeResult.observeState(this) {
            setSuccessListener {
                // Restarts the countdown with the length in the send result, not the intent extra.
                binding.resendCDT.startCountDown(it.countDown)
            }
        }
        viewModel.loginResult.observeState(this) {
            setSuccessListener { info ->
                LoginManager.setLoginToken(info.token ?: "")
                when(site) {
                    1, 2 -> {
                        // An unpunished new user goes on to the info page; an unpunished existing
                        // user is logged in through LoginManager, which opens the home page.
                        if (info.isPunished == 0) {
                            if (info.isNew()) {
                                //新用户,完善资料
                                PageRouter.navigateWithParcelable("/login/info", info)
                                finish()
                            } else {
                                LoginManager.login(this@PhoneCodeActivity, info)
                            }
                        } else {
                            DialogManager.showPunishDialog(this@PhoneCodeActivity, info.punishData)
                        }
                    }
                }
            }
        }
        viewModel.verifyResult.observeState(this) {
            setSuccessListener {
                // Opens the real-name page only for site 14, and the steps below still run.
                if (site == 14) {
                    PageRouter.navigateTo("/user/realName")
                }
                val info = UserManager.instance.userInfo
                // Sets the phone only if cached user info exists, but the cache is saved either
                // way.
                info?.phone = phone
                UserManager.instance.saveUserIdCache()
                LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").post(true)
                finish()
            }
        }
    }

    val onClickListener = object : DebouncedClickListener() {
        override fun onNonDoubleClick(view: View?) {
            when(view?.id) {
                R.id.titleLeftIv -> {
                    finish()
                }
                R.id.resendCDT -> {
                    // Maps site to a send type: 8 becomes 3, 9 becomes 4 and 10 becomes 6. Any
                    // other site, such as 3, sends type 2, while sites 1 and 2 use the login send.
                    when(site) {
                        1, 2 -> {
                            viewModel.sendPhoneCodeByLogin(phone)
                        }
                        8 -> {
                            viewModel.sendPhoneCode(3, phone)
                        }
                        9 -> {
                            viewModel.sendPhoneCode(4, phone)
                        }
                        10 -> {
                            viewModel.sendPhoneCode(6, phone)
                        }
                        else -> {
                            viewModel.sendPhoneCode(2, phone)
                        }
                    }
                }
                R.id.loginPasswordTv -> {
                    // Opens the login cover with SITE_KEY 7 and the new-task and clear-top flags.
                    PageRouter.navigateWithPostcard("/login/loginCover") {
                        it.withInt("SITE_KEY", 7)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        it
                    }
                }
                R.id.rootLl -> {
                    KeyboardUtil.hideKeyboard(view)
                }
            }
        }
    }

    override fun initData() {

    }

    /**
     * Hides the keyboard before super.onDestroy, while the binding's root view can still be
     * reached.
     */
    override fun onDestroy() {
        KeyboardUtil.hideKeyboard(binding.root)
        super.onDestroy()
    }

    override fun createBinding(): ActivityPhoneCodeBinding {
        return ActivityPhoneCodeBinding.inflate(layoutInflater)
    }
}
