/*
 * Lets the user enter a phone number and request an SMS code, then opens the code-entry page. The
 * integer "SITE_KEY" extra sets the titles and the request the button sends: 2 calls
 * sendPhoneCodeByLogin with type 5, and 3 or 14 call sendPhoneCode with type 2. The view model
 * reports back through codeLiveData. On success the page navigates on, passing the site and the
 * countdown; on a VIEW_ERROR failure it shows the message under the field. A "BIND_PHONE_SUCCESS"
 * event closes the page.
 */
package com.garrovia.chat.login.ui.verify

import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.login.databinding.ActivityPhoneVerifyBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.page.PageRouter
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.util.DebouncedClickListener
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.login.R

/**
 * @description 完善手机号页面
 */
@Route(path = "/login/phoneVerify")
class PhoneVerifyActivity : BaseActivity<ActivityPhoneVerifyBinding>() {

    val viewModel: PhoneVerifyViewModel by viewModels()
    /**
     * Read lazily, after the intent is available; a missing extra gives 0, which matches no branch
     * below.
     */
    val site: Int by lazy { intent.getIntExtra("SITE_KEY", 0) }

    fun updateTitles() {
        // Any site other than 2, 3 or 14 keeps the titles set in the layout.
        when (site) {
            // 忘记密码进入
            2 -> {
                binding.titleTv.text = getStringRes(R.string.login_title_forget_password)
                binding.subtitleTv.text = getStringRes(R.string.login_subtitle_forget_password)
            }
            // 绑定手机号进入
            3,
            14 -> {
                binding.titleTv.text = getStringRes(R.string.bind_phone_title)
                binding.subtitleTv.text = getStringRes(R.string.bind_phone_subtitle)
            }
        }
    }

    override fun initListener() {
        // One debounced listener serves all three views and dispatches on the view id.
        setOnClickListeners(
            clickListener,
            binding.root1,
            binding.titleLeftIv,
            binding.loginButton
        )
        viewModel.codeLiveData.observeState(this) {
            onSuccess {
                AppToast.show("短信验证码已发送")
                // 发送成功才进入下一个页面
                PageRouter.navigateWithStringPostcard(
                    "/login/phoneCode",
                    binding.phoneEdit.text.toString(),
                    { postcard ->
                        postcard.withInt("SITE_KEY", site)
                        // 验证码倒计时
                        postcard.withInt("COUNT_DOWN_KEY", it.countDown)
                    }
                )
            }
            onFailed { code, errorMsg ->
                if (code == HttpError.VIEW_ERROR.code) {
                    binding.phoneTipsTv.visibility = View.VISIBLE
                    binding.phoneTipsTv.text = errorMsg
                }
            }
        }
        binding.phoneEdit.doAfterTextChanged {
            // The button is enabled only at exactly 11 characters; for example, 10 or 12 disable
            // it, and no other format check happens here.
            binding.loginButton.isEnabled = it?.length == 11
            if (it?.isEmpty() == true) {
                // The error line is cleared only when the field is emptied, so it stays visible
                // while the user edits a non-empty number.
                binding.phoneTipsTv.visibility = View.GONE
            }
        }
        // 绑定成功 finish
        LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").observe(this) {
            // Any posted value, true or false, closes the page.
            finish()
        }
    }

    override fun initView() {
        updateTitles()
    }

    override fun initData() {
    }


    override fun createBinding(): ActivityPhoneVerifyBinding {
        return ActivityPhoneVerifyBinding.inflate(layoutInflater)
    }

    val clickListener = object : DebouncedClickListener() {
        override fun onDebounceClick(v: View?) {
            // 手机号字符串
            val phoneString = binding.phoneEdit.text.toString()
            when (v?.id) {
                R.id.titleLeftIv -> finish()
                R.id.loginButton -> {
                    // For sites other than 2, 3 or 14, the button sends nothing.
                    when (site) {
                        // 忘记密码进入
                        2 -> {
                            viewModel.sendPhoneCodeByLogin(
                                phone = phoneString,
                                type = 5
                            )
                        }

                        // 绑定手机号进入
                        3,
                        14 -> {
                            viewModel.sendPhoneCode(
                                phone = phoneString,
                                type = 2,
                            )
                        }
                    }
                }

                R.id.rootLl -> {
                    KeyboardUtil.hideKeyboard(v)
                }
            }
        }
    }
}
