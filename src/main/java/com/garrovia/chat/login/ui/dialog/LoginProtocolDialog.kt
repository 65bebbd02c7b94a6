/*
 * Shows a centered popup that asks the user to accept the login agreements. Its body text holds
 * three tappable links, and each opens a web page through WebManager. Callers use show, which
 * builds the popup with a black navigation bar and destroys it on dismiss. onCreate then binds the
 * layout, wires the close and agree buttons and sizes the dialog. Only the agree button runs the
 * supplied callback, and both buttons dismiss the dialog.
 */
package com.garrovia.chat.login.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getColorRes
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.extension.setOnClick
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.util.DisplayUtil
import com.garrovia.chat.login.R
import app.login.databinding.DialogLoginProtocolBinding
import popup.PopupBuilder

class LoginProtocolDialog(context: Context, val onAgree: () -> Unit) : CenterPopupView(context) {

    companion object {
        fun show(context: Context, onConfrim: () -> Unit) {
            PopupBuilder.Builder(context).navigationBarColor(Color.BLACK)
                .isDestroyOnDismiss(true)
                .asCustom(LoginProtocolDialog(context, onConfrim)).show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_protocol
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLoginProtocolBinding.bind(popupImplView)
        val cancelIv = binding.cancelIv
        // Tints the close icon with the grey color resource, whatever color the drawable itself
        // has.
        cancelIv.setColorFilter(cancelIv.context.getColor(R.color.color_999999))
        cancelIv.setOnClick(onClick = ::onCloseClick)
        binding.agreeTv.setOnClick(onClick = ::onAgreeClick)
        val contentTv = binding.contentTv
        val subtitle = context.getStringRes(R.string.login_protocol_subtitle1)
        val userSpan = ClickSpan(context.getColorRes(R.color.color_222222), context.getStringRes(R.string.user_protocol)) {
            WebManager.openHelpCenter()
        }
        val privacySpan = ClickSpan(context.getColorRes(R.color.color_222222), context.getStringRes(R.string.privacy_protocol)) {
            WebManager.openCommunityRules()
        }
        val sdkSpan = ClickSpan(context.getColorRes(R.color.color_222222), context.getStringRes(R.string.sdk_protocol)) {
            WebManager.openSafetyGuide()
        }
        contentTv.setClickableSpans(subtitle, false, arrayOf(userSpan, privacySpan, sdkSpan))
        // Update dialog width
        val layoutParams = binding.rootLayout.layoutParams
        // The width is 72 percent of the screen width, truncated by toInt; for example, a
        // 1080-pixel screen gives 1080 × 0.72 = 777.6, so 777 pixels.
        layoutParams.width = (DisplayUtil.getScreenWidth(context) * 0.72f).toInt()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAgreeClick(view: View) {
        // The callback runs before dismiss, so it executes while the popup is still showing.
        onAgree.invoke()
        dismiss()
    }

}
