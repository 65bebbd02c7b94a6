/*
 * Gates phone-dependent actions behind a bound phone number. checkBindPhone either runs the action
 * or shows a dialog whose confirm button opens the phone verification route with the caller's
 * site. doSendCode requests a code for the stored phone and, on success, opens the code-entry
 * route carrying the site and the server's countdown. realName and setPwd chain these steps, and
 * the shared instance keeps the sendingCode flag across all callers.
 */
package com.garrovia.chat.common.manager

import android.content.Context
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.launchRequest
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import kotlinx.coroutines.CoroutineScope

class PhoneManager {
    val repo by lazy {
        Repository()
    }

    fun checkBindPhone(context: Context, site: Int, doAction: () -> Unit) {
        if (UserManager.instance.hasPhone())
            doAction()
        else {
            val title = context.getString(R.string.bind_phone_content)
            val button = context.getString(R.string.bind_phone_button)
            BaseDialog.show(context, contentTxt = title, confirmTxt = button, onConfirm = {
                PageRouter.navigateWithSite("/login/phoneVerify", site)
            })
        }
    }

    /**
     * Set before the request so that further calls are ignored while one is in flight; it is
     * cleared once the request returns or fails.
     */
    var sendingCode = false
    fun doSendCode(scope: CoroutineScope, codeSite: Int, codeType: Int) {
        if (!sendingCode) {
            sendingCode = true
            launchRequest(scope, {
                // An empty string is sent when no user info or phone is stored.
                try {
                    repo.sendCode(codeType, UserManager.instance.userInfo?.phone ?: "")
                } finally {
                    sendingCode = false
                }
            }, success = { bean ->
                sendingCode = false
                AppToast.show(BaseApplication.instance.getString(R.string.send_code_success))
                PageRouter.navigateWithStringPostcard("/login/phoneCode", UserManager.instance.userInfo?.phone ?: "") {
                    it.withInt("SITE_KEY", codeSite)
                    // Falls back to 0 when the response carries no data.
                    it.withInt("COUNT_DOWN_KEY", bean.data?.countDown ?: 0)
                    it
                }
            })
        }
    }

    /**
     * 验证实名认证
     */
    fun realName(context: Context) {
        checkBindPhone(context, 14) {
            // Runs only once a phone is bound; users passing isRealName go to the completion page,
            // others to the real-name form.
            if (UserManager.instance.isRealName()) {
                PageRouter.navigate("/mine/completeCertification")
            } else {
                PageRouter.navigate("/user/realName")
            }
        }
    }

    fun setPwd(context: Context, scope: CoroutineScope) {
        checkBindPhone(context, 3) {
            doSendCode(scope, 8, 3)
        }
    }

    /** The names other screens call the real-name and password flows by. */
    fun verifyRealName(context: Context) = realName(context)

    fun checkSetPassword(context: Context, scope: CoroutineScope) = setPwd(context, scope)

    companion object {
        val instance: PhoneManager by lazy {
            PhoneManager()
        }

        // The same instance under the other names callers read it by.
        val instanceLazy: PhoneManager
            get() = instance

        @JvmName("instanceOf")
        fun getInstance(): PhoneManager = instance
    }
}
