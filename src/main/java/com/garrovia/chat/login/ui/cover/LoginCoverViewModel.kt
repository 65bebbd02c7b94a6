/*
 * Builds the tappable agreement line on the login cover screen and starts navigation to the
 * phone-login route. initProtocol takes its strings and colors from the binding's root context and
 * attaches three spans, each opening a different WebManager page. navigateToPhoneLogin passes its
 * info flag along as an extra.
 */
package com.garrovia.chat.login.ui.cover

import app.login.databinding.ActivityLoginCoverBinding
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColorRes
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.login.R
import k3.a_2

class LoginCoverViewModel : BaseViewModel() {

    /** 设置用户协议 */
    fun initProtocol(binding: ActivityLoginCoverBinding) {
        val context = binding.root.context
        val protocolTv = binding.protocolTv
        // Each ClickSpan pairs a color and a piece of text from login_protocol with the action run
        // when that piece is tapped; all three use the same 666666 color, so only the text and the
        // action differ.
        protocolTv.setClickableSpans(
            context.getStringRes(R.string.login_protocol), false,
            arrayOf(
                ClickSpan(
                    context.getColorRes(R.color.color_666666), context.getStringRes(R.string.user_protocol)
                ) {
                    WebManager.openHelpCenter()
                },
                ClickSpan(
                    context.getColorRes(R.color.color_666666), context.getStringRes(R.string.privacy_protocol)
                ) {
                    WebManager.openCommunityRules()
                },
                ClickSpan(context.getColorRes(R.color.color_666666),
                    context.getStringRes(R.string.sdk_protocol),
                    {
                        WebManager.openSafetyGuide()
                    })
            ), true)
    }

    /** 跳转到手机号 */
    fun navigateToPhoneLogin(activity: LoginCoverActivity, info: Boolean = false) {
        // The info flag is sent under INFO_KEY, and callers that omit it send false; the
        // transition pairs the login_in animation with none.
        a_2.j()
            .d("/login/phoneLogin")
            .withTransition(R.anim.login_in, R.anim.none)
            .withBoolean("INFO_KEY", info)
            .navigation(activity)
    }
}
