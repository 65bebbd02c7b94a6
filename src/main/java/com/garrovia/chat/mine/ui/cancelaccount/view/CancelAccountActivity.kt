/*
 * Screen where a user applies to cancel the account. initData loads the cancellation notice and
 * starts a 30-second countdown on the apply button, while initListener binds the view model's
 * results to the UI. A successful cancel shows a confirmation dialog whose button logs out through
 * LoginManager, and a logoutResult emission also logs out. The apply click reaches the view model
 * only once the agreement box is checked.
 */
package com.garrovia.chat.mine.ui.cancelaccount.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Html
import androidx.activity.viewModels
import app.mine.binding.CancelAccountBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseSureDialog
import com.garrovia.chat.common.extension.ClickSpan
import com.garrovia.chat.common.extension.getResColor
import com.garrovia.chat.common.extension.setClickableSpans
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.manager.LoginManager
import com.garrovia.chat.common.manager.WebManager
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.cancelaccount.vm.CancelAccountViewModel

@Route(path = "/cancel/account")
class CancelAccountActivity : BaseActivity<CancelAccountBinding>() {

    private val viewModel by viewModels<CancelAccountViewModel>()

    /**
     * Only the bracketed title in the sentence becomes clickable; it is tinted 666666 and opens
     * the policy page through WebManager.
     */
    private fun initProtocol() = binding.run {
        protocolTv.setClickableSpans(
            "我已阅读并同意《账号注销条件告知书及注销协议》",
            false,
            arrayOf(ClickSpan(root.context.getResColor(R.color.color_666666),
                "《账号注销条件告知书及注销协议》") {
                WebManager.openPrivacyPolicy()
            })
        )
    }

    /**
     * Kept so onDestroy can cancel it; it stays null until initData calls startCountDown.
     */
    var countDownTimer: CountDownTimer? = null

    private fun startCountDown() {
        // 30,000 ms in total with 1,000 ms ticks, so the label counts down from about 30 to 1.
        countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onFinish() {
                binding.cancelAccountCheck.text = getString(R.string.apply_cancel)
                binding.cancelAccountCheck.isEnabled = true
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 29,500 ms shows 29, and 800 ms gives 0, which takes
                // the else branch and restores the label early, before onFinish repeats the same
                // steps.
                val seconds = millisUntilFinished / 1000
                if (seconds >= 1) {
                    binding.cancelAccountCheck.text = getString(R.string.apply_cancel_countdown, "$seconds")
                } else {
                    binding.cancelAccountCheck.text = getString(R.string.apply_cancel)
                    binding.cancelAccountCheck.isEnabled = true
                }
            }
        }
        countDownTimer?.start()
    }

    override fun initView() {
        initProtocol()
        binding.titleBar.rightText = "联系客服"
        binding.titleBar.setRightTextColor(R.color.color_FF7A00)
        binding.titleBar.setRightTvClick {
            WebManager.initMeiqiaChat()
        }
    }

    override fun initData() {
        viewModel.accountCancelNotice()
        // Both steps start at once, so the countdown runs while the notice request is still
        // pending.
        startCountDown()
    }

    override fun initListener() {
        // The notice text arrives as HTML and is rendered into spans rather than shown raw.
        viewModel.noticeResult.observeState(this) {
            setSuccessListener { result ->
                binding.contentText.text = Html.fromHtml(result.text)
            }
        }
        viewModel.cancelResult.observeState(this) {
            setSuccessListener { result ->
                BaseSureDialog.show(
                    this@CancelAccountActivity,
                    getString(R.string.cancel_success),
                    result.text,
                    getString(R.string.i_know)
                ) {
                    LoginManager.logout3()
                }
            }
            // Only the CANCEL_ACCOUNT_ERROR code shows its message; other failure codes get no
            // handling in this listener.
            setFailedListener { code, message ->
                if (code == HttpError.CANCEL_ACCOUNT_ERROR.code) {
                    AppToast.show(message)
                }
            }
        }
        viewModel.logoutResult.observe(this) {
            LoginManager.logout3()
        }
        binding.cancelAccountCheck.setNonDoubleClickListener {
            // 申请注销
            if (binding.agreeCheckBox.isChecked) {
                viewModel.accountCancel()
            } else {
                AppToast.show("请阅读并同意《账号注销条件告知书及注销协议》")
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops pending ticks from writing to binding after the screen is
        // gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun createBinding() = CancelAccountBinding.inflate(layoutInflater)
}
