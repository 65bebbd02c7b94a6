/*
 * Turns failed calls into feedback for the user. handlingApiExceptions reacts to a server result
 * code, and handlingExceptions reacts to an exception thrown by the network or parsing layer. Both
 * functions keep no state. They act only through toasts, dialogs, logout or a web page. Codes
 * listed with empty branches produce no feedback here.
 */
@file:JvmName("HttpErrorKt")

package com.garrovia.chat.common.http.entity

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.log.AppLogger
import com.garrovia.chat.common.manager.ActivityStackManager
import com.garrovia.chat.common.manager.CommonConfigManager
import com.garrovia.chat.common.manager.DialogManager
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.BuyDiamondDialogFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.util.AppToast
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 处理接口返回code为非200的情况，显示对应toast，处理一些特定业务
 * 如token失效、余额不足、用户实名认证等
 * @param deal1998 是否需要处理余额不足的情况(默认处理)
 * @param showErrorMsg 是否弹出toast(默认弹出)
 */
fun handlingApiExceptions(deal1998: Boolean = true, showErrorMsg: Boolean = true, code: Int?, errorMsg: String?) {
    when (code) {

        /**
         * token过期
         */
        HttpError.TOKEN_EXPIRE.code -> {
            // Code 1999 logs the expiry and then calls LoginManager.logout3. showErrorMsg is
            // ignored here, so no toast appears.
            AppLogger.error("logout", "http token expire")
            LoginManager.logout3()
        }

        /**
         * 不处理
         */
        HttpError.INVALID_USER.code -> {
        }

        /**
         * 不处理
         */
        HttpError.SEX_ERROR.code,
        HttpError.SEX_ERROR_2.code,
        HttpError.SEX_ERROR_3.code,
        HttpError.VIP_SETTING_ERROR.code,
        HttpError.SEND_COMMON_WORDS.code,
        HttpError.INVITE_TIMEOUT.code,
        HttpError.FEED_NOT_FOUND.code -> {
        }

        /**
         * 余额不足
         */
        HttpError.CASH_NOT_ENOUGH_ERROR.code -> {
            // When deal1998 is false, the whole recharge flow for code 1998 is skipped.
            // showErrorMsg plays no part in this branch.
            if (deal1998) {
                // The recharge path is chosen inside the callback from the fetched config, so
                // nothing opens until that callback runs.
                CommonConfigManager.getRechargeType { config ->
                    if (config.nativePay == 1) {
                        // nativePay equal to 1 picks the in-app diamond dialog. Any other value
                        // shows a toast and then opens the web recharge page.
                        BuyDiamondListDialog.show(
                            page = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
                            type = BuyDiamondDialogType.UNKNOWN.type,
                        )
                    } else {
                        AppToast.show("钻石不足，请充值")
                        WebManager.openWebPage(H5Url.xtyRecharge)
                    }
                }
            }
        }

        /**
         * 需要头像认证
         */
        HttpError.VIEW_NEED_AVATAR_CERTIFICATION.code -> {
            // A current activity is needed to host the dialog. If there is none, nothing is
            // shown.
            ActivityStackManager.fragmentStack.currentActivity?.run {
                DialogManager.showRealPersonVerifyDialog(this, errorMsg)
            }
        }

        /**
         * 需要实名认证
         */
        HttpError.VIEW_NEED_REAL_NAME.code -> {
            // The same null-activity rule applies here, and errorMsg becomes the tip text.
            ActivityStackManager.fragmentStack.currentActivity?.run {
                DialogManager.showTipDialog(this, errorMsg)
            }
        }

        HttpError.MUST_BIND_PHONE.code -> {
            // Unlike the two dialogs above, this one is shown without looking up the current
            // activity.
            DialogManager.showBindPhoneDialog(errorMsg, false)
        }

        /**
         * 不处理
         */
        HttpError.VIEW_MONEY_BIT_ERROR.code -> {
        }

        /**
         * 不处理
         */
        HttpError.VIEW_MONEY_ENOUGH_ERROR.code -> {
        }

        /**
         * 不处理
         */
        HttpError.VIEW_INPUT_ERROR.code,
        HttpError.VIEW_ERROR.code -> {
        }

        else -> {
            // Any unlisted code, including null and 200, shows errorMsg as a toast when
            // showErrorMsg is true.
            if (showErrorMsg) AppToast.show(errorMsg)
        }
    }
}

/**
 * 统一处理异常
 */
fun handlingExceptions(e: Throwable) {
    // Only three cases give feedback: timeouts, a missing network and HTTP status errors. Parse
    // errors, cancellation and unknown failures stay silent.
    when (e) {
        /**
         * 连接超时
         */
        is SocketTimeoutException -> {
            AppToast.show("连接超时")
        }

        /**
         * 无网络
         */
        is ConnectException,
        is UnknownHostException -> {
            // A refused connection and a failed host lookup are both reported as no network.
            AppToast.show("无网络")
        }

        /**
         * json解析异常 不处理
         */
        is JsonParseException,
        is JSONException,
        is JsonSyntaxException -> {
        }

        /**
         * 协程异常 不处理
         */
        is CancellationException -> {

        }

        /**
         * http请求返回码非2xx
         */
        is HttpException -> {
            AppToast.show("网络开小差啦~")
        }

        /**
         * 其它未知异常 不处理
         */
        else -> {
        }
    }
}
