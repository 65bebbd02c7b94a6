/*
 * Edits the user's nickname, starting from the value passed in the launching intent. initData
 * fills the field and counter and opens the keyboard. The text watcher keeps the input to at most
 * eight characters and drives the counter and confirm button, and a confirm click hands the
 * trimmed text to the view model. The view model's result stream closes the screen on success or
 * shows an inline tip for view errors, while finish asks for confirmation whenever the text
 * differs from the starting value.
 */
package com.garrovia.chat.mine.ui.edit.nickname

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.mine.binding.EditNicknameBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.extension.getStringRes
import com.garrovia.chat.common.extension.setNonDoubleClickListener
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.edit.detail.vm.EditorViewModel

@Route(path = "/edit/nickname")
class EditNicknameActivity : BaseActivity<EditNicknameBinding>() {

    val maxLength = 8

    val viewModel by viewModels<EditorViewModel>()

    /**
     * Read once, on first use, from the "INFO_KEY" extra, and null when that extra is absent.
     */
    val initialNickname by lazy { intent.getStringExtra("INFO_KEY") }

    override fun createBinding() = EditNicknameBinding.inflate(layoutInflater)

    override fun initView() {
    }

    override fun finish() {
        // Ask for confirmation before leaving with unsaved changes
        if (binding.nicknameEdit.text?.toString() ?: "" != initialNickname) {
            BaseDialog.show(
                context = this,
                titleTxt = getStringRes(R.string.edit_quit),
                confirmTxt = getStringRes(R.string.quit),
                cancelTxt = getStringRes(R.string.go_on),
                onConfirm = {
                    super.finish()
                }
            )
        } else {
            super.finish()
        }
    }

    override fun initData() {
        binding.nicknameEdit.setText(initialNickname)
        // Moves the caret to the end so typing continues after the existing nickname.
        binding.nicknameEdit.setSelection(binding.nicknameEdit.text.length)
        binding.nicknameCountTv.text = "${initialNickname?.length}/${maxLength}"
        KeyboardUtil.showKeyboard(binding.nicknameEdit)
    }

    override fun initListener() {
        binding.nicknameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                if (len > maxLength) {
                    // Cut the input back to the maximum length
                    binding.nicknameEdit.setText(s?.toString()?.substring(0, maxLength))
                    binding.nicknameEdit.setSelection(binding.nicknameEdit.text.length)
                    binding.nicknameCountTv.text = "${maxLength}/${maxLength}"
                } else if (len == 0) {
                    binding.confirmButton.isEnabled = false
                    binding.nicknameCountTv.text = "${len}/${maxLength}"
                } else {
                    binding.nicknameCountTv.text = "${len}/${maxLength}"
                    binding.confirmButton.isEnabled = true
                }
                // Any edit hides a tip left by an earlier failed save.
                binding.nicknameTipsTv.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.confirmButton.setNonDoubleClickListener {
            val nickname = binding.nicknameEdit.text?.toString() ?: ""
            viewModel.saveNickname(nickname.trim())
        }

        viewModel.detailLiveData.observeState(this) {
            onSuccess {
                // Calls the parent finish directly, skipping the unsaved-changes dialog because
                // the save went through.
                super.finish()
            }
            onFailed { code, msg ->
                if (code == HttpError.VIEW_ERROR.code) {
                    binding.nicknameTipsTv.text = msg
                    binding.nicknameTipsTv.visibility = View.VISIBLE
                }
            }
        }
    }
}
