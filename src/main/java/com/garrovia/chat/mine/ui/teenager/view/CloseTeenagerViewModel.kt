/*
 * Handles closing teenager mode. sendPhoneCode asks the repository for a phone code and, on
 * success, calls o() on the given dialog, shows a toast and routes to the phone-code page with the
 * user's phone. verifyPasswordByTeengager sends the password to close the mode and runs the
 * caller's callback only on success.
 */
package com.garrovia.chat.mine.ui.teenager.view

import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.manager.UserManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R

class CloseTeenagerViewModel : BaseViewModel() {
    val repository: CloseTeenagerRepository by lazy { CloseTeenagerRepository() }

    /**
     * 关闭青少年模式前验证手机
     */
    fun sendPhoneCode(closeTeenagerDialog: CloseTeenagerDialog) {
        launchWithResult({
            repository.sendPhoneCode()
        }, {
            if (it.isSuccess) {
                closeTeenagerDialog.o()
                AppToast.show(BaseApplication.getInstance().getString(R.string.send_code_success))
                val phone = UserManager.getInstanceLazy().userInfo?.phone ?: ""
                RouterHelper.navigateWithStringPostcard("/login/phoneCode", phone) { postcard ->
                    postcard.withInt("SITE_KEY", 9)
                    // A response without data passes a count-down of 0 to the phone-code page.
                    postcard.withInt("COUNT_DOWN_KEY", it.data?.countDown ?: 0)
                    postcard
                }
            }
        })
    }

    /**
     * 关闭青少年模式
     */
    fun verifyPasswordByTeengager(password: String, doAction: () -> Unit) {
        launchWithResult({
            repository.closeTeenager(password)
        }, {
            // Failed responses are dropped here, so the callback runs only after a successful
            // close.
            if (it.isSuccess) {
                doAction.invoke()
            }
        })
    }

}
