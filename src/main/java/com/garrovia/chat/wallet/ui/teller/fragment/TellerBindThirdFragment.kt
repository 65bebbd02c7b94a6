/*
 * A fragment that binds a WeChat or Alipay withdrawal account after showing the user's masked
 * real-name details. initData asks TellerViewModel for the hidden real info, and its success fills
 * in the tip text. The bind button launches the WeChat or Alipay flow, and a WeChat login reply
 * comes back over LiveEventBus into BindAccountViewModel. When detailState reports success, the
 * fragment shows a toast and returns to the teller page.
 */
package com.garrovia.chat.wallet.ui.teller.fragment

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.mine.binding.TellerBindTipBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.page.RouterHelper
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.AppUtils
import com.garrovia.chat.common.vm.BindAccountViewModel
import com.garrovia.chat.mine.R
import com.garrovia.chat.wallet.ui.teller.vm.TellerViewModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class TellerBindThirdFragment : BaseFragment<TellerBindTipBinding>() {

    private val bindAccountViewModel: BindAccountViewModel by viewModels()

    private val tellerViewModel: TellerViewModel by viewModels()

    // 1 = WeChat, 2 = Alipay
    private var tellerType: Int = 1

    override fun initListener() {
        // The WeChat SDK reply arrives as an event rather than a callback. It is observed with
        // this fragment as owner so it stops once the fragment is gone.
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").observe(this, this::onWxLoginResult)
        //绑定实名回调监听
        bindAccountViewModel.detailState.observeState(this) {
            setSuccessListener {
                val type =
                    if (tellerType == 1) getString(R.string.teller_type_wechat)
                    else getString(R.string.teller_type_alipay)
                AppToast.show(getString(R.string.bind_success, type))
                RouterHelper.navigateWithPostcard("/wallet/teller"){
                    // CLEAR_TOP drops the screens stacked above the existing teller page, so Back
                    // does not land on this bind screen again.
                    it.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }

        //获取真实姓名监听
        tellerViewModel.trueNameData.observeState(this) {
            setSuccessListener {
                //实名认证成功后展示数据
                showBindTip(" ${it.trueName} ${it.idNumber}")
            }
        }
    }

    override fun initView() {
        arguments?.run {
            // A missing argument yields 0. With 0, showBindTip sets no icon and uses an empty
            // title, and onBindClick takes the Alipay branch because it only tests for 1.
            tellerType = getInt("teller_bind_type", 0)
            // The click listener is only attached when arguments exist, so without them the button
            // does nothing.
            binding.tellerBindButton.setNonDoubleClickListener { onBindClick(it) }
        }
    }


    private fun showBindTip(realName: String) {
        var title: String = ""
        when (tellerType) {
            1 -> {
                binding.tellerTypeIcon.setImageResource(R.mipmap.teller_wechat_pay)
                title = getString(R.string.teller_type_wechat)
            }

            2 -> {
                binding.tellerTypeIcon.setImageResource(R.mipmap.teller_alipy)
                title = getString(R.string.teller_type_alipay)
            }
        }

        binding.tellerTitle.text = getString(R.string.teller_bind_tip_title, title)
        val txt = getString(
            R.string.teller_bind_tip_content,
            title,
            realName,
            title
        )

        //设置变色
        val spannableString = SpannableString(txt)
        // The red range moves with the title length. For a two-character title it covers
        // characters 7 to 25.
        spannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            5 + title.length,
            23 + title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置可点击
        val clickSpan = object : ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Without these overrides the span would use the default link underline and
                // colour.
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_007AFF)
            }

            override fun onClick(widget: View) {
                WebManager.initMeiqiaChat()
            }
        }
        // The last four characters of the text become the link, whatever the string resource ends
        // with.
        spannableString.setSpan(clickSpan , txt.length - 4, txt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.tellerContent.text = spannableString
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tellerContent.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun onWxLoginResult(resp: BaseResp) {
        bindAccountViewModel.handleWxResp(resp)
    }

    override fun initData() {
        //隐藏账号真实信息
        tellerViewModel.fetchHideRealInfo()
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): TellerBindTipBinding {
        return TellerBindTipBinding.inflate(inflater, group, false)
    }

    fun onBindClick(v: View) {
        // Nothing happens if the fragment is detached. Each flow checks that the target app is
        // installed first, and shows a toast instead when it is missing.
        activity?.let {
            if (tellerType == 1) {
                //微信绑定
                if (UMShareAPI.get(it)
                        .isInstall(
                            it,
                            SHARE_MEDIA.WEIXIN
                        )
                ) bindAccountViewModel.loginWithWeChat(it)
                else AppToast.show(getString(R.string.wechat_install_tips))
            } else {
                //支付宝绑定
                if (AppUtils.isAlipayInstalled(it)) bindAccountViewModel.alipayBind(it)
                else AppToast.show(getString(R.string.alipay_install_tips))
            }
        }
    }
}
