/*
 * Backs the phone-number login screen. It turns the agreement text into tappable links, asks the
 * repository to send a verification code, and logs in with the phone number and code. Both
 * requests run through launchWithResult and post their responses on SingleLiveData fields that the
 * screen observes. Login calls LoginManager.cancelJobs before it starts and then registers the new
 * job with setPendingJob.
 */
package com.garrovia.chat.login.ui.phone

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColor
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.log.HTlog
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.login.R
import app.login.databinding.ActivityPhoneLoginBinding
import unnamed.SingleLiveData

class PhoneLoginViewModel : BaseViewModel() {

    val loginPhoneKey = "LOGIN_PHONE_KEY"

    val codeLiveData = SingleLiveData<CodeResponse>()

    val loginLiveData = SingleLiveData<LoginResponse>()

    val repository: PhoneLoginRepo by lazy { PhoneLoginRepo() }

    /**
     * 用户服务协议
     */
    fun initProtocol(binding: ActivityPhoneLoginBinding) {
        val context = binding.root.context
        // Each ClickSpan pairs one substring of the protocol text with a color and a WebManager
        // page. The three spans open the help center, the community rules and the safety guide, in
        // that order.
        binding.protocolTv.setClickableSpans(
            context.getStringRes(R.string.login_protocol),
            false,
            arrayOf(ClickSpan(context.getColor(R.color.color_222222), context.getStringRes(R.string.user_protocol)) {
                WebManager.openHelpCenter()
            },
            ClickSpan(context.getColor(R.color.color_222222), context.getStringRes(R.string.privacy_protocol)) {
                WebManager.openCommunityRules()
            },
            ClickSpan(context.getColor(R.color.color_222222), context.getStringRes(R.string.sdk_protocol)) {
                WebManager.openSafetyGuide()
            }))
    }

    fun loginByPhone(phone: String, code: String) {
        LoginManager.cancelJobs()
        val loginJob = launchWithResult(request = {
            return@launchWithResult repository.loginByPhone(phone, code)
        }, success = {
            loginLiveData.value = it
            if (!it.isSuccess) {
                // Observers get the response first, whether or not it succeeded. A failed login
                // uploads its result code with tag 4. A successful one saves a log entry only when
                // data is present and isPunished is 0.
                HTlog.upload(18, it.code.toString(), "4")
            } else {
                it.data?.let { data ->
                    if (data.isPunished == 0) {
                        HTlog.save(50, tag = "4")
                    }
                }
            }
        })
        LoginManager.pendingJob = loginJob
    }

    fun sendCode(phone: String) {
        launchWithResult(request = {
            return@launchWithResult repository.sendCode(phone)
        }, success = {
            codeLiveData.value = it
            if (!it.isSuccess) {
                // A failure saves the response code, and a success saves entry 53 with no detail.
                HTlog.save(32, it.code.toString())
            } else {
                HTlog.save(53)
            }
        })

    }
}
