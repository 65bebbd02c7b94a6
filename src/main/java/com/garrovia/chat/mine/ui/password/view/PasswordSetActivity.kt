/*
 * Screen that takes a new password twice and submits it with a code passed in the launching
 * intent. Typing in the confirm field enables the button only when both fields hold 8 to 16
 * characters, and it hides the tip text. A click checks that the entries match and pass
 * PasswordValidator before calling the view model. The screen closes when the result reports
 * success.
 */
package com.garrovia.chat.mine.ui.password.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.mine.binding.PasswordSetBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.common.util.PasswordValidator
import com.garrovia.chat.mine.ui.password.vm.PasswordViewModel

@Route(path = "/mine/setPassword")
class PasswordSetActivity : BaseActivity<PasswordSetBinding>() {

    private val viewModel by viewModels<PasswordViewModel>()

    /**
     * Empty when the intent carries no INFO_KEY extra; it is read once, on first use.
     */
    private val code by lazy {
        intent.getStringExtra("INFO_KEY") ?: ""
    }

    override fun createBinding(): PasswordSetBinding {
        return PasswordSetBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initObserve() {
        binding.root.setOnClickListener {
            KeyboardUtil.hideKeyboard(it)
        }
        // Only the success state is handled here, so a failed request leaves the screen open.
        viewModel.result.observeState(this) {
            onSuccess {
                finish()
            }
        }
        // Both fields are watched, so an edit of either one updates the button.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val confirm = binding.passwordConfirmEdit.text?.length ?: 0
                    val password = binding.passwordEdit.text?.length ?: 0
                    binding.confirmButton.isEnabled = confirm in 8..16 && password in 8..16
                }
                // Any earlier mismatch or validation tip is hidden on every edit, even when s is
                // null.
                binding.passwordTipsTv.visibility = View.GONE
            }
        }
        binding.passwordEdit.addTextChangedListener(watcher)
        binding.passwordConfirmEdit.addTextChangedListener(watcher)
        binding.confirmButton.setNonDoubleClickListener {
            val password = binding.passwordEdit.text?.toString() ?: ""
            val confirm = binding.passwordConfirmEdit.text?.toString() ?: ""
            // The match check runs first, so two different inputs show the mismatch tip rather
            // than the validation tip.
            if (confirm != password) {
                binding.passwordTipsTv.text = getStringRes(
                    this, com.garrovia.chat.mine.R.string.password_confirm_error
                )
                binding.passwordTipsTv.visibility = View.VISIBLE
                return@setNonDoubleClickListener
            }
            if (!PasswordValidator.isValid(password)) {
                binding.passwordTipsTv.text = getStringRes(
                    this, com.garrovia.chat.mine.R.string.password_error
                )
                binding.passwordTipsTv.visibility = View.VISIBLE
                return@setNonDoubleClickListener
            }
            viewModel.setPassword(password, code)
        }
    }

    override fun initData() {

    }
}
