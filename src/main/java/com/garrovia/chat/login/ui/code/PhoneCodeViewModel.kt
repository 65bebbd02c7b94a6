/*
 * Drives the phone verification-code screen. It links six single-digit inputs into one group, and
 * sends code requests, logins, phone binding and code checks through the repository using the base
 * class's launch, which takes a request block and a result callback. Results of sending, login and
 * binding are posted to one-shot live data that the screen observes. Code checks instead close the
 * top activity and route onward based on the caller's site value.
 */
package com.garrovia.chat.login.ui.code

import android.content.Intent
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.login.R
import app.login.databinding.ActivityPhoneCodeBinding
import unnamed.SingleLiveData

class PhoneCodeViewModel : BaseViewModel() {
    val repository by lazy { PhoneCodeRepository() }
    val codeResult = SingleLiveData<CodeResponse>()
    val loginResult = SingleLiveData<LoginResponse>()
    val verifyResult = SingleLiveData<Any>()

    fun linkCodeViews(binding: ActivityPhoneCodeBinding) {
        val code1 = binding.code1Edit
        val code2 = binding.code2Edit
        val code3 = binding.code3Edit
        val code4 = binding.code4Edit
        val code5 = binding.code5Edit
        val code6 = binding.code6Edit
        // The list order sets the order in which the inputs follow each other, and every view
        // receives this same shared list.
        val views = listOf(code1, code2, code3, code4, code5, code6)
        views.forEach {
            it.list = views
        }
    }

    /**
     * Site maps to the server code type: 8 gives 3, 10 gives 6, 13 gives 7, and any other site,
     * including 9 and 14, gives 1. For example, site 14 is checked as type 1 but still opens the
     * real-name page.
     */
    fun verifyCode(code: String, site: Int) {
        //验证码类型
        val type: Int = when (site) {
            8 -> 3
            10 -> 6
            13 -> 7
            else -> 1
        }
        launch({
            repository.verifyCode(code, type)
        }, {
            // Unlike the other calls, this one posts nothing to live data, so a failed check
            // produces no result here.
            if (it.isSuccess) {
                // The code page is finished before navigating, so it leaves the back stack. Sites
                // with no branch simply close it.
                ActivityStackManager.getInstance().finishTopActivity()
                when (site) {
                    8 -> {
                        RouterHelper.navigateWithString("/mine/setPassword", code)
                    }
                    9 -> {
                        UserManager.getInstanceLazy().disableTeenState()
                        RouterHelper.navigate("/mine/teenagerMode")
                    }
                    10, 14 -> {//r认证
                        RouterHelper.navigate("/user/realName")
                    }
                    13 -> {
                        AppToast.show(BaseApplication.instance.getString(R.string.teller_bind_bank_success))
                        //结束之前的页面
                        RouterHelper.navigateWithPostcard("/wallet/teller") { postCard ->
                            postCard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    }

                }
            }
        })

    }

    fun bindPhone(code: String, phone: String) {
        launch({
            repository.bindPhone(code, phone)
        }, {
            verifyResult.setValue(it)
        })
    }

    /**
     * 登录
     */
    fun loginByPhone(phone: String, code: String) {
        launch({
            repository.loginByPhone(phone, code)
        }, {
            loginResult.setValue(it)
        })
    }

    /**
     * 获取验证码
     */
    fun sendPhoneCode(type: Int, phone: String) {
        launch({
            repository.sendPhoneCode(type, phone)
        }, {
            codeResult.setValue(it)
        })
    }

    /**
     * Shares codeResult with sendPhoneCode, so an observer cannot tell which request produced a
     * response.
     */
    fun sendPhoneCodeByLogin(phone: String) {
        launch({
            repository.sendPhoneCodeByLogin(phone)
        }, {
            codeResult.setValue(it)
        })
    }
}
