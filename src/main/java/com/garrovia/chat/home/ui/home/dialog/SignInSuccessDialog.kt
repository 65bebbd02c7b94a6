/*
 * Shows a centered popup after a successful sign-in, filling its title, icon image, colored
 * subtitle and underlined bottom link from one SignSuccess value. The companion show passes a new
 * instance through b_2.b_3(context), r and J. All view setup happens in the D override, which
 * binds popupImplView, so binding must not be read before that override has run.
 */
package com.garrovia.chat.home.ui.home.dialog

import af.b_2
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.H5Url
import com.garrovia.chat.common.extension.loadImageDefaults
import com.garrovia.chat.common.extension.numberDpToPx
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.util.TextViewUtil
import com.garrovia.chat.home.R
import databinding.DialogSignInSuccessBinding

class SignInSuccessDialog(context: Context, private val signSuccess: SignSuccess) : CenterPopupView(context) {

    private lateinit var binding: DialogSignInSuccessBinding

    companion object {
        fun show(context: Context, signSuccess: SignSuccess) {
            b_2.b_3(context)
                .r(SignInSuccessDialog(context, signSuccess))
                .J()
        }
    }

    private val rotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 5000L
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
    }

    override fun D() {
        super.D()
        binding = DialogSignInSuccessBinding.bind(popupImplView)

        binding.titleText.text = signSuccess.title
        // An empty subtitle hides the view, but the callback below still assigns its text, so only
        // visibility depends on emptiness.
        binding.subTitleText.visibility = if (signSuccess.subTitle.isNotEmpty()) VISIBLE else GONE
        binding.goldImage.loadImageDefaults(signSuccess.icon)
        // The styled subtitle comes back through this lambda, which writes it into subTitleText
        // rather than using a return value.
        TextViewUtil.changeSignTipColor(
            context,
            signSuccess.subTitle,
            R.color.color_FF7A00,
            numberDpToPx(14)
        ) {
            binding.subTitleText.text = it
        }

        // The underline covers the whole bottom title: for a title of 11 characters the span runs
        // from 0 to 11. An empty title gives a 0 to 0 span.
        binding.bottomText.text = SpannableString(signSuccess.bottomTitle).apply {
            setSpan(UnderlineSpan(), 0, signSuccess.bottomTitle.length, 0)
        }
        // Opens the task web page first, then calls o().
        binding.bottomText.setOnClickListener {
            WebManager.openWebPage(H5Url.task)
            o()
        }
    }

    override fun E() {
        super.E()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sign_success
    }
}
