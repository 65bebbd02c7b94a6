/*
 * Edits a self-introduction of up to 100 characters, prefilled from the INFO_KEY intent extra. A
 * text watcher caps the length and keeps the counter and the title-bar save action in step. Saving
 * sends the text to EditorViewModel, and a success state on its detailLiveData closes the screen.
 * Any other exit asks for confirmation when the text differs from the original.
 */
package com.garrovia.chat.mine.ui.edit.introduce

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import app.mine.binding.ActivityIntroduceEditBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.util.KeyboardUtil
import com.garrovia.chat.mine.R
import com.garrovia.chat.mine.ui.edit.detail.vm.EditorViewModel

@Route(path = "/edit/introduce")
class EditIntroduceActivity : BaseActivity<ActivityIntroduceEditBinding>() {

    /**
     * The limit counts characters of inputText, where blank lines are collapsed, not of the raw
     * field text.
     */
    val maxLength = 100

    val oldIntroduce by lazy { intent.getStringExtra("INFO_KEY") }

    val viewModel: EditorViewModel by viewModels()

    /**
     * Compares inputText, so an added newline next to an existing one is not a change. The
     * dialog's right button calls super.finish() so this check is not run again.
     */
    override fun finish() {
        //如果与原始值不相等 则提示
        if (inputText != oldIntroduce) {
            BaseDialog.show(this, getString(R.string.edit_quit),
                "",
                confirmTxt = getString(R.string.quit),
                cancelTxt = getString(R.string.go_on),
                onConfirm = {
                    super.finish()
                })
        } else {
            super.finish()
        }
    }

    override fun createBinding(): ActivityIntroduceEditBinding =
        ActivityIntroduceEditBinding.inflate(layoutInflater)

    override fun initView() {

    }

    override fun initData() {
        binding.introduceEdit.setText(oldIntroduce)
        // Moves the cursor to the end so typing continues after the existing text.
        binding.introduceEdit.setSelection(binding.introduceEdit.text.length)
        binding.intrduceCountCtv.text = "${oldIntroduce?.length}/${maxLength}"
        KeyboardUtil.showKeyboard(binding.introduceEdit)
    }

    override fun initListener() {
        binding.root.setOnClickListener {
            KeyboardUtil.hideKeyboard(it)
        }
        binding.titleBar.setRightMoreClick {
            // 保存
            // The intro is saved as the sign; saving it as the nickname overwrote the nickname.
            viewModel.saveSign(inputText)
        }

        binding.introduceEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Calling setText from this method fires this watcher again, so the truncate and
                // blank branches finish their update on that re-entry.
                val text = inputText
                if (text.length > maxLength) {
                    // The collapsed length never exceeds the raw length, so the substring on raw s
                    // stays in range. For example, 105 raw characters become the first 100, and
                    // the re-entry then sets the counter.
                    binding.introduceEdit.setText(s?.toString()?.substring(0, maxLength))
                    binding.introduceEdit.setSelection(binding.introduceEdit.text.length)
                } else if (text.isEmpty()) {
                    binding.titleBar.setRightMoreEnable(false)
                    binding.intrduceCountCtv.text = "0/${maxLength}"
                    binding.intrduceCountCtv.isChecked = false
                } else if (text.length == maxLength) {
                    binding.titleBar.setRightMoreEnable(text.isNotBlank())
                    binding.intrduceCountCtv.isChecked = true
                    binding.intrduceCountCtv.text = "${maxLength}/${maxLength}"
                } else if (text.isBlank()) {
                    // Reached only for non-empty whitespace, because the empty case is tested
                    // first. Clearing the field re-enters the watcher in the empty branch.
                    binding.titleBar.setRightMoreEnable(false)
                    binding.introduceEdit.setText("")
                    binding.intrduceCountCtv.text = "0/${maxLength}"
                } else {
                    binding.intrduceCountCtv.text = "${text.length}/${maxLength}"
                    binding.intrduceCountCtv.isChecked = false
                    binding.titleBar.setRightMoreEnable(true)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        //监听数据
        viewModel.detailLiveData.observeState(this) {
            // Calls the base finish directly, skipping the unsaved-changes dialog once the save
            // succeeded.
            setSuccessListener {
                //返回
                super@EditIntroduceActivity.finish()
            }
        }
    }

    // 输入内容，连续的空行合并为一个换行
    val inputText: String
        get() {
            var input = binding.introduceEdit.text?.toString() ?: ""
            // Loops because a single pass is not enough: a\n\n\nb becomes a\n\nb, then a\nb.
            while (input.contains("\n\n")) {
                input = input.replace("\n\n", "\n")
            }
            return input
        }

}
